package model;

import com.google.gson.annotations.SerializedName;

/**
 * A seller's rating; the reviews count comes only for a seller whose reviews are shown.
 */
public class RatingInfo {

    @SerializedName("rating")
    private float rating;

    @SerializedName("reviews")
    private Reviews reviews;

    public float getRating() {
        return rating;
    }

    public Reviews getReviews() {
        return reviews;
    }

    public int getReviewsCount() {
        return reviews != null ? reviews.count : 0;
    }

    public String getReviewsLabel() {
        return reviews != null ? reviews.label : null;
    }

    /** The number of reviews and the word that goes with it ("reviews"). */
    public static class Reviews {

        @SerializedName("count")
        private int count;

        @SerializedName("label")
        private String label;
    }
}
