/*
 * One feed entry, parsed by Gson with an author, text, date, ratings, votes, recommendation,
 * answer and comment counts, video links, expert answers and a purchase marker, most held in small
 * inner classes. Two getters derive their values: the author icon path is rewritten from svg to
 * png with a 60x60 size path, and a missing type reads as LOADING. Comments can be parsed or set
 * later, and setComments merges in a new page with the earlier items placed first.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import allo.ua.utils.ImageLoaderHelper;

import java.io.Serializable;
import java.util.List;

import badges.FeedItemType;

public class ReviewsAndQuestionsModel implements Serializable {

    @SerializedName("recommend")
    private Recommend recommend;

    @SerializedName("answers_count_label")
    private AnswersCountLabel answersCountLabel;

    @SerializedName("comments_count_label")
    private CommentsCountLabel commentsCountLabel;

    @SerializedName("author")
    private String author;

    @SerializedName("author_icon")
    private String authorIcon;

    @SerializedName("text")
    private String textReview;

    @SerializedName("youtube")
    private YoutubeData youtubeData;

    /**
     * Has no SerializedName, so Gson maps it to a JSON key named comments; setComments also
     * replaces it.
     */
    private ReviewsAndQuestionsInnerModel comments;

    @SerializedName("expert_answers")
    private ExpertAnswers expertAnswers;

    @SerializedName("date_label")
    private DataLabel dataLabel;

    /**
     * This and itemId stay 0 when their keys are absent.
     */
    @SerializedName("sort_index")
    private int sortIndex;

    @SerializedName("type")
    private FeedItemType type;

    @SerializedName("item_id")
    private int itemId;

    @SerializedName("ratings")
    private Ratings ratings;

    @SerializedName("votes")
    private Votes votes;

    @SerializedName("add_answer_button_label")
    private String addAnswerButtonLabel;

    @SerializedName("add_comment_button_label")
    private String addCommentButtonLabel;

    @SerializedName("was_bought_in_allo")
    private WasBoughtInAllo wasBoughtInAllo;

    public String getAddAnswerButtonLabel() {
        return addAnswerButtonLabel;
    }

    public String getAddCommentButtonLabel() {
        return addCommentButtonLabel;
    }

    public AnswersCountLabel getAnswersCountLabel() {
        return answersCountLabel;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Returns null when there is no icon; otherwise every ".svg" substring becomes ".png" before
     * ImageLoaderHelper inserts the 60x60 size path, so a path ending in a.svg ends up pointing to
     * a.png.
     */
    public String getAuthorIcon() {
        if (authorIcon == null) {
            return null;
        }
        String authorIconWithPNGExt = authorIcon.replace(".svg", ".png");
        return ImageLoaderHelper.insertCacheSizePath(authorIconWithPNGExt, "60x60");
    }

    public ReviewsAndQuestionsInnerModel getComments() {
        return comments;
    }

    public CommentsCountLabel getCommentsCountLabel() {
        return commentsCountLabel;
    }

    public DataLabel getDataLabel() {
        return dataLabel;
    }

    public ExpertAnswers getExpertAnswers() {
        return expertAnswers;
    }

    public int getItemId() {
        return itemId;
    }

    public Ratings getRatings() {
        return ratings;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getTextReview() {
        return textReview;
    }

    /**
     * A missing type, or one Gson could not match to a FeedItemType constant, reads as LOADING
     * rather than null.
     */
    public FeedItemType getType() {
        return type == null ? FeedItemType.LOADING : type;
    }

    public Votes getVotes() {
        return votes;
    }

    public WasBoughtInAllo getWasBoughtInAllo() {
        return wasBoughtInAllo;
    }

    public YoutubeData getYoutubeData() {
        return youtubeData;
    }

    /**
     * Puts the held items into the passed model's own list, so that model changes and its items
     * must be present and modifiable; for example, 3 held comments and a new page of 5 leave 8,
     * held ones first. Passing null clears the comments.
     */
    public void setComments(ReviewsAndQuestionsInnerModel comments) {
        // keep the already loaded comments in front of the new page
        if (getComments() != null && comments != null) {
            // Reads the old list before the field is overwritten on the next line; swapping the
            // two steps would prepend the new list to itself.
            comments.getItems().addAll(0, this.comments.getItems());
        }
        this.comments = comments;
    }

    public void setVotes(Votes votes) {
        this.votes = votes;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing model; is_recommend is
     * false when the key is absent.
     */
    public class Recommend  implements Serializable {

        @SerializedName("label")
        private String label;

        @SerializedName("is_recommend")
        private boolean is_recommend;

        public String getLabel() {
            return label;
        }

        public boolean isIs_recommend() {
            return is_recommend;
        }
    }

    /**
     * Label with a count that stays 0 when the key is absent; AnswersCountLabel has the same
     * shape.
     */
    public class CommentsCountLabel  implements Serializable {

        @SerializedName("label")
        private String label;

        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }
    }

    public class AnswersCountLabel  implements Serializable {

        @SerializedName("label")
        private String label;

        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Label and boolean pair; value is false when the key is absent.
     */
    private class WasBoughtInAllo  implements Serializable {

        @SerializedName("label")
        private String label;

        @SerializedName("value")
        private boolean value;

        public String getLabel() {
            return label;
        }

        public boolean isValue() {
            return value;
        }
    }

    public class DataLabel implements Serializable {

        @SerializedName("date")
        private String date;

        @SerializedName("label")
        private String label;

        public String getDate() {
            return date;
        }

        public String getLabel() {
            return label;
        }
    }

    public class YoutubeData implements Serializable {

        @SerializedName("video_link")
        private String videoLink;

        @SerializedName("image_link")
        private String imageLink;

        public String getImageLink() {
            return imageLink;
        }

        public String getVideoLink() {
            return videoLink;
        }
    }

    /**
     * Keeps an integer value alongside the percent as the string received, so no number parsing
     * happens here.
     */
    public class Ratings implements Serializable {

        @SerializedName("value")
        private int value;

        @SerializedName("percent")
        private String percent;

        public String getPercent() {
            return percent;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Like and dislike counts; setVotes replaces the whole object, so both counts change together.
     */
    public class Votes implements Serializable {

        @SerializedName("like")
        private int like;

        @SerializedName("dislike")
        private int dislike;

        public int getDislike() {
            return dislike;
        }

        public int getLike() {
            return like;
        }

    }

    /**
     * Count of expert answers plus their authors, each a ResponseUserModel that holds only an
     * icon.
     */
    private class ExpertAnswers implements Serializable {

        @SerializedName("count_items")
        private int countItems;

        @SerializedName("items")
        private List<ResponseUserModel> expertResponceList;

        public int getCountItems() {
            return countItems;
        }

        public List<ResponseUserModel> getExpertResponceList() {
            return expertResponceList;
        }
    }

}
