/*
 * Holds a Gson-parsed payment reply: a success flag and, under the "result" key, a
 * string-to-string map that getResult returns as is.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PillsPaymentResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("result")
    private Map<String, String> liqPayData;


    public Map<String, String> getResult() {
        return liqPayData;
    }

    public boolean isSuccess() {
        return success;
    }
}
