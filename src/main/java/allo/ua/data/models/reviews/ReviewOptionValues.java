/*
 * Gson model of one choice within a rating criterion. value is the score, and valueId, read from
 * "option_id", is the id that ReviewRatingOption.buildMap pairs with that score.
 */
package allo.ua.data.models.reviews;

import com.google.gson.annotations.SerializedName;

public class ReviewOptionValues {

    @SerializedName("option_id")
    private int valueId;
    @SerializedName("value")
    private int value;

    public int getValue() {
        return value;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }
}
