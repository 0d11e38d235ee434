/*
 * Requests a reviews or questions page makes of its presenter: refresh, load a given page for an
 * item, change sorting, send a review or feedback on a review, vote on an item at a list position,
 * and retry whatever is pending.
 */
package contract;

import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;

import badges.LikeState;

/**
 * What a reviews/questions page asks of its presenter (app.review.ReviewsPresenter).
 */
public interface ReviewsPresenterContract {

    void refresh();

    void sendFeedback(int reviewId, String text, String advantages);

    void setSorting(SortingBlockItemModel sorting);

    void sendRating(int userType, String reviewText, String advantages);

    void loadMore(int page, ReviewsAndQuestionsModel model);

    void retryPending();

    void performVote(ReviewsAndQuestionsModel model, LikeState type, int position);
}
