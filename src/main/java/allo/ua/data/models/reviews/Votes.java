/*
 * Gson model of one entry in a review's vote breakdown: a percent for a rating criterion named by
 * ratingId and ratingCode, plus an optionId. It uses the same option_id and rating_id keys as
 * ReviewOptionValues and ReviewRatingOption.
 */
package allo.ua.data.models.reviews;

import com.google.gson.annotations.SerializedName;

public class Votes {

    @SerializedName("option_id")
    private int optionId;
    /**
     * percent has no annotation and maps to a JSON key of the same name.
     */
    private int percent;
    @SerializedName("rating_id")
    private int ratingId;
    @SerializedName("rating_code")
    private String ratingCode;

    public int getOptionId() {
        return optionId;
    }

    public int getPercent() {
        return percent;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    public int getRatingId() {
        return ratingId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }
}
