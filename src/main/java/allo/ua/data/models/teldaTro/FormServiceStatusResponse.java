/*
 * Gson reads the reply's statusCode into an int, which stays 0 when the key is missing.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

public class FormServiceStatusResponse {
    @SerializedName("statusCode")
    public int status;
}
