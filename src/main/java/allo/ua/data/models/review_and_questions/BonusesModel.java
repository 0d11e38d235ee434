/*
 * Holds a bonus label, its text, and a tooltip text and link, either mapped from the shown JSON
 * keys by Gson or built directly through the constructor.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonusesModel implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("text")
    private String text;

    @SerializedName("tooltip_text")
    private String tooltipText;

    @SerializedName("tooltip_link")
    private String tooltipLink;

    /**
     * Stores the arguments as given, with no null checks; there are no setters, so only this
     * constructor or Gson reflection fills the fields.
     */
    public BonusesModel(String label, String text, String tooltipText, String tooltipLink) {
        this.label = label;
        this.text = text;
        this.tooltipText = tooltipText;
        this.tooltipLink = tooltipLink;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public String getTooltipLink() {
        return tooltipLink;
    }

    public String getTooltipText() {
        return tooltipText;
    }
}
