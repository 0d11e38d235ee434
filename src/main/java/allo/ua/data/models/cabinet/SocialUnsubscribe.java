/*
 * Reads the list of social buttons that sits in a nested "result" object of the response.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SocialUnsubscribe extends BaseResponse  implements Serializable {

    @SerializedName("result")
    private InnerResult result;

    public List<SocialButtonInfo> getSocialButtonInfoList() {
        // Delegates to the nested result, so this may be called only when the response carried a
        // result object; otherwise it throws.
        return result.getSocialButtonInfoList();
    }

    class InnerResult implements Serializable {

        @SerializedName("social_buttons")
                List<SocialButtonInfo> socialButtonInfoList;

        List<SocialButtonInfo> getSocialButtonInfoList() {
            return socialButtonInfoList;
        }
    }

}
