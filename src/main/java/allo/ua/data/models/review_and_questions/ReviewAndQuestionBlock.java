/*
 * Top-level data of the reviews and questions reply: a tabbed block of item lists, plus separate
 * answers, comments and feedback blocks. The list getters copy the items of the matching inner
 * model into a new ArrayList, so adding to or removing from the returned list leaves the parsed
 * list as it was.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewAndQuestionBlock implements Serializable {

    @SerializedName("reviews_questions_block")
    private ReviewQuestionsTabBlock reviewQuestionsBlock;

    @SerializedName("answers_block")
    private ReviewsAndQuestionsInnerModel answersBlock;

    @SerializedName("comments_block")
    private ReviewsAndQuestionsInnerModel commentsBlock;

    @SerializedName("feedback_block")
    private FeedbackBlockModel  feedbackBlockModel;

    /**
     * Follows reviewQuestionsBlock, its items block, the all model and its items with no null
     * checks, so every level must be present; getQuestions has the same requirement.
     */
    public ArrayList<ReviewsAndQuestionsModel> getAll() {
        return new ArrayList<>(reviewQuestionsBlock.getItemsBlock().getAll().getItems());
    }

    public ReviewsAndQuestionsInnerModel getAnswers() {
        return answersBlock;
    }

    public FeedbackBlockModel getFeedbackBlockModel() {
        return feedbackBlockModel;
    }

    public ArrayList<ReviewsAndQuestionsModel> getQuestions() {
        return new ArrayList<>(reviewQuestionsBlock.getItemsBlock().getQuestions().getItems());
    }

    public ReviewsAndQuestionsInnerModel getReviewCommentsBlock() {
        return commentsBlock;
    }

    public ReviewQuestionsTabBlock getReviewQuestionsBlock() {
        return reviewQuestionsBlock;
    }

    /**
     * Unlike the other list getters, this returns an empty list when any level on the path is
     * missing, by catching the NullPointerException.
     */
    public ArrayList<ReviewsAndQuestionsModel> getReviews() {
        ArrayList<ReviewsAndQuestionsModel> reviewsModelList;
        try {
            reviewsModelList = new ArrayList<>(reviewQuestionsBlock.getItemsBlock().getReviews().getItems());
        } catch (NullPointerException ex) {
            reviewsModelList = new ArrayList<>();
        }
        return reviewsModelList;
    }

}
