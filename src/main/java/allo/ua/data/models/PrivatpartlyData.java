/*
 * Holds a status flag and a URL read from JSON, plus a return URL that is filled in through
 * setReturnURL rather than from a named JSON key.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivatpartlyData implements Serializable {

    @SerializedName("status")
    private boolean status;

    @SerializedName("url")
    private String url;

    private String returnURL;

    public String getReturnURL() {
        return returnURL;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStatus() {
        return status;
    }

    public void setReturnURL(String returnURL) {
        this.returnURL = returnURL;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
