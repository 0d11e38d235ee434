/*
 * Serializable holder for a single "push_days" string, read by Gson and exposed through a getter
 * and a setter.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushDays implements Serializable {

    @SerializedName("push_days")
    private String pushDays;

    public String getPushDays() {
        return pushDays;
    }

    public void setPushDays(String pushDays) {
        this.pushDays = pushDays;
    }
}
