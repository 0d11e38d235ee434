/*
 * Base for signed API requests. The no-argument constructor stamps the current time as epoch
 * milliseconds in a string, fills the application id from Secure.decode, and signs that time
 * string with Secure.hmacMd5. The sign is computed once from time, so changing time through
 * setTime later leaves the old sign in place unless setSign is also called.
 */
package allo.ua.data.models;

import allo.ua.utils.Secure;

import java.util.Date;
import com.google.gson.annotations.SerializedName;

public class BaseRequest {
    @SerializedName("time")
    private String time;
    @SerializedName("application_id")
    private String appId;
    @SerializedName("sign")
    private String sign;

    public BaseRequest() {
        time = String.valueOf(new Date().getTime());
        appId = Secure.decode("g:ded:29ggfg.5::9.6f22.1f9:.d99f4:c:", 1);
        sign = Secure.hmacMd5(time);
    }

    public String getAppId() {
        return appId;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BaseRequest(String time, String appId, String sign) {
        this.time = time;
        this.appId = appId;
        this.sign = sign;
    }
}
