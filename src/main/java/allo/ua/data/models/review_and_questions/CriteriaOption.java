/*
 * Pairs a numeric option id with its display value, either read from JSON by Gson or built through
 * the constructor.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CriteriaOption implements Serializable {

    /**
     * Stays 0 when option_id is absent from the JSON.
     */
    @SerializedName("option_id")
    private int optionsId;

    @SerializedName("option_value")
    private String optionValue;

    public CriteriaOption(int optionsId, String optionValue) {
        this.optionsId = optionsId;
        this.optionValue = optionValue;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public int getOptionsId() {
        return optionsId;
    }
}
