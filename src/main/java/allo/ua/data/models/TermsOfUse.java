package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The terms-of-use text shown before an order is placed.
 */
public class TermsOfUse extends BaseResponse {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
