package model;

import com.google.gson.annotations.SerializedName;

/**
 * A button of the seller's page: its type says what it opens, the description is the text an
 * informational button shows.
 */
public class ServiceButtonModel {

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public ServiceButtonModel(String type, String title, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
