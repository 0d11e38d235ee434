/*
 * Gson model of a link entry with a title, description, label, target link, terms of work, a flag
 * for whether it is available, and opening and closing times. The times arrive as strings and are
 * kept as they are; no code here parses or compares them.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConnectLinkInfo implements Serializable {

    @SerializedName("closing_time")
    private String closingTime;

    @SerializedName("description")
    private String description;

    @SerializedName("is_available")
    private boolean isAvailable;

    @SerializedName("link")
    private String link;

    @SerializedName("link_label")
    private String linkLabel;

    @SerializedName("opening_time")
    private String openingTime;

    @SerializedName("terms_of_work")
    private String termsOfWork;

    @SerializedName("title")
    private String title;


    public String getClosingTime() {
        return closingTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This getter and isAvailable both return the same field, so either one can be used.
     */
    public boolean getIsAvailable() {
        return isAvailable;
    }

    public String getLink() {
        return link;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getTermsOfWork() {
        return termsOfWork;
    }

    public String getTitle() {
        return title;
    }

    public ConnectLinkInfo() {

        super();
    }

    /**
     * Reads the same field as getIsAvailable.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Writes the same field as setIsAvailable, so the two setters can be swapped freely.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkLabel(String linkLabel) {
        this.linkLabel = linkLabel;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setTermsOfWork(String termsOfWork) {
        this.termsOfWork = termsOfWork;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
