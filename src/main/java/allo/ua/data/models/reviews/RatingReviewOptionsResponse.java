/*
 * Response holding the ReviewRatingOption list from the "ratings" key. buildMaps must run once the
 * list is set, because each option's score lookup depends on it.
 */
package allo.ua.data.models.reviews;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.util.ArrayList;

public class RatingReviewOptionsResponse extends BaseResponse {

    @SerializedName("ratings")
    private ArrayList<ReviewRatingOption> ratingsOptions;

    /**
     * Builds every option's score-to-id map; a null list is skipped without error.
     */
    public void buildMaps() {
        if (ratingsOptions != null) {
            for (ReviewRatingOption option : ratingsOptions) {
                option.buildMap();
            }
        }
    }

    public ArrayList<ReviewRatingOption> getRatingsOptions() {
        return ratingsOptions;
    }

    public void setRaitingsOptions(ArrayList<ReviewRatingOption> ratings) {
        this.ratingsOptions = ratings;
    }
}
