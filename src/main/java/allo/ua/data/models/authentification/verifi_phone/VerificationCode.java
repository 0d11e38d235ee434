package allo.ua.data.models.authentification.verifi_phone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Display texts for the code-entry step. Each one stays null when its key is missing from the
 * payload.
 */
public class VerificationCode implements Serializable {
    @SerializedName("notify_text")
    private String notifyText;

    @SerializedName("title")
    private String title;

    @SerializedName("welcome_text")
    private String welcomeText;

    public String getNotifyText() {
        return notifyText;
    }

    public String getTitle() {
        return title;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void setNotifyText(String notifyText) {
        this.notifyText = notifyText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }
}
