/*
 * Gson-mapped push payload with "tt_prior", "push_txt" and "push_link" strings, created either by
 * Gson through the empty constructor or directly with all three values.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

public class TTInfoForPush extends BaseResponse {

    @SerializedName("tt_prior")
    private String priority;

    @SerializedName("push_txt")
    private String pushText;

    @SerializedName("push_link")
    private String pushLink;

    public TTInfoForPush(String priority, String pushText, String pushLink) {
        this.priority = priority;
        this.pushText = pushText;
        this.pushLink = pushLink;
    }

    public TTInfoForPush() {
    }

    public String getPriority() {
        return priority;
    }

    /**
     * The link and text getters turn null into an empty string, so callers need no null check;
     * getPriority returns its field unchanged and may be null.
     */
    public String getPushLink() {
        return pushLink == null ? "" : pushLink;
    }

    public String getPushText() {
        return pushText == null ? "" : pushText;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setPushLink(String pushLink) {
        this.pushLink = pushLink;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null text or link shows as null here even though the getters
        // return empty strings.
        return "TTInfoForPush{" +
                "priority='" + priority + '\'' +
                ", pushText='" + pushText + '\'' +
                ", pushLink='" + pushLink + '\'' +
                '}';
    }
}
