/*
 * Maps the result object to recipients; Gson converts each JSON key string into an Integer map
 * key, so a non-numeric key makes parsing fail.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RecipientsResponse extends BaseResponse {

    @SerializedName("result")
    private Map<Integer, Recipient> recipients;

    public Map<Integer, Recipient> getRecipients() {
        return recipients;
    }
}
