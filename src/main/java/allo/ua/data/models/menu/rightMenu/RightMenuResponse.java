/*
 * Gson envelope pairing a success flag with the top-level right-menu items under the keys success
 * and result. The setters and the two-argument constructor let code build one directly without
 * JSON.
 */
package allo.ua.data.models.menu.rightMenu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class RightMenuResponse {

    @SerializedName("result")
    private List<RightMenuItem> result;

    @SerializedName("success")
    private boolean success;

    public RightMenuResponse() {
    }

    public RightMenuResponse(boolean success, List<RightMenuItem> result) {
        this.success = success;
        this.result = result;
    }

    public List<RightMenuItem> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResult(List<RightMenuItem> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints the result list, and through each item's toString the full child tree of every item.
     */
    @Override
    public String toString() {
        return "RightMenuResponse{" +
                "success=" + success +
                ", result=" + result +
                '}';
    }
}
