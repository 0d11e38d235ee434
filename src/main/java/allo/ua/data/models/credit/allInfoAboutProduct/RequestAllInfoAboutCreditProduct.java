/*
 * Holds the four text values application_id, code, sign and time, which Gson writes as a JSON
 * request body under those snake_case keys. Callers fill it through the setters before
 * serialization, and each getter returns the stored value unchanged.
 */
package allo.ua.data.models.credit.allInfoAboutProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAllInfoAboutCreditProduct {

    /**
     * Gson leaves a null field out of its output unless the Gson instance was built with
     * serializeNulls.
     */
    @SerializedName("application_id")
    @Expose
    private String applicationId;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("time")
    @Expose
    private String time;

    public String getApplicationId() {
        return applicationId;
    }

    public String getCode() {
        return code;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
