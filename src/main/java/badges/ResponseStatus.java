/*
 * Response status that Gson parses from the JSON values "success", "errors" or "requestErrors".
 */
package badges;

import com.google.gson.annotations.SerializedName;

public enum ResponseStatus
{
    @SerializedName("success")
    SUCCESS,
    @SerializedName("errors")
    ERROR,
    @SerializedName("requestErrors")
    REQUEST_ERROR
}
