package allo.ua.data.models;

import java.io.Serializable;

/**
 * The payment form for the card-payment page. No Gson annotations, so the JSON keys are the field
 * names; the form body is built from the same names.
 */
public class LiqPayData implements Serializable {

    private String url;
    private String action;
    private String data;
    private String signature;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
