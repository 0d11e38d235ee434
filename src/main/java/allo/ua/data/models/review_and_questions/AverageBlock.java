/*
 * Holds an average rating and its review-count label as Gson reads them from JSON, and gives the
 * rating both as the raw string and as a float.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AverageBlock implements Serializable {

    @SerializedName("value")
    private String value;

    @SerializedName("count_reviews_label")
    private String countReviewsLabel;

    public String getCountReviewsLabel() {
        return countReviewsLabel;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns 0 when the value is null or cannot be parsed as a float; for example "4.5" gives
     * 4.5f, while "n/a" gives 0.
     */
    public float getValueAsFloat() {
        float result = 0;
        try {
            if (value != null) {
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            // not a number: fall back to 0
        }
        return result;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
