/*
 * Mutable model of a single product review. Gson fills the author id, creation time, text, rating,
 * like and dislike counts, vote breakdown, recommendation flag and status. Three unannotated flags
 * hold client-side state: whether like or dislike was tapped, and whether the detail text is
 * expanded. Setters change counts and flags on the same instance in place.
 */
package allo.ua.data.models.reviews;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReviewItem {

    /**
     * Literal status text; getStatus returns the raw server string unchanged, so it must match
     * this exactly, case included.
     */
    public static final String PENDING_STATUS = "Pending";

    /**
     * These flags have no SerializedName, so Gson fills them only if the JSON carries keys with
     * these exact names. Otherwise they start false and change only through their setters.
     */
    private boolean isLikeClicked;
    private boolean isDislikeClicked;
    private boolean detailExpanded = false;

    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * title, detail and nickname have no annotation and map to JSON keys of the same names.
     */
    private String title;
    private String detail;
    private String nickname;
    /**
     * The rating is read from the "avg_rating" key into an int.
     */
    @SerializedName("avg_rating")
    private int rating;
    /**
     * The dislike count comes from "marksNo" and the like count from "marksYes", not from keys
     * named after the fields.
     */
    @SerializedName("marksNo")
    private int dislikesCount;
    @SerializedName("marksYes")
    private int likesCount;
    @SerializedName("review_id")
    private long reviewId;
    /**
     * votes, recommend and status map by their own names. votes has no default value, so it stays
     * null when the key is absent.
     */
    private ArrayList<Votes> votes;
    private boolean recommend;
    private String status;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDetail() {
        return detail;
    }

    public int getDislikesCount() {
        return dislikesCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRating() {
        return rating;
    }

    public long getReviewId() {
        return reviewId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Votes> getVotes() {
        return votes;
    }

    public boolean isDetailExpanded() {
        return detailExpanded;
    }

    public boolean isDislikeClicked() {
        return isDislikeClicked;
    }

    public boolean isLikeClicked() {
        return isLikeClicked;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetailExpanded(boolean detailExpanded) {
        this.detailExpanded = detailExpanded;
    }

    public void setDislikesCount(int dislikeId) {
        this.dislikesCount = dislikeId;
    }

    public void setIsDislikeClicked(boolean isDislikeClicked) {
        this.isDislikeClicked = isDislikeClicked;
    }

    public void setIsLikeClicked(boolean isLikeClicked) {
        this.isLikeClicked = isLikeClicked;
    }

    public void setLikesCount(int likesId) {
        this.likesCount = likesId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVotes(ArrayList<Votes> votes) {
        this.votes = votes;
    }
}
