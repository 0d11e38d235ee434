/*
 * One rating criterion, holding its code, rating id and list of score choices. buildMap indexes
 * the choices by score so that getValueIdByValue can turn a chosen score into its option id.
 */
package allo.ua.data.models.reviews;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class ReviewRatingOption {

    @SerializedName("code")
    private String label;
    @SerializedName("rating_id")
    private int optionId;
    @SerializedName("options")
    private ArrayList<ReviewOptionValues> values;
    private HashMap<Integer, Integer> valuesMap; // option value -> option id

    /**
     * Rebuilds the map from scratch on each call; when two choices share a score, the later one
     * wins.
     */
    public void buildMap() {
        valuesMap = new HashMap<>();
        for (ReviewOptionValues values : values) {
            valuesMap.put(values.getValue(), values.getValueId());
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * Counts the choices: with five entries it returns 5, whatever their value fields hold.
     */
    public int getMaxValue() {
        return values.size();
    }

    public int getOptionId() {
        return optionId;
    }

    /**
     * buildMap must run first. A score with no entry yields null, and unboxing that null to int
     * throws NullPointerException.
     */
    public int getValueIdByValue(Integer value) {
        return valuesMap.get(value);
    }

    public ArrayList<ReviewOptionValues> getValues() {
        return values;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

}
