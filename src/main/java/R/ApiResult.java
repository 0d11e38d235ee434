/*
 * Gson model whose four string fields are read from the JSON keys result, errCode, errText and
 * errType.
 */
package R;

import com.google.gson.annotations.SerializedName;

public class ApiResult {
    @SerializedName("result")
    public String result;

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errText")
    public String errText;

    @SerializedName("errType")
    public String errType;

}
