/*
 * One error entry from a service reply, with Gson filling code, title and description from
 * upper-case JSON keys.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

public class ErrorServiceModel {
    @SerializedName("CODE")
    public String code;
    @SerializedName("TITLE")
    public String title;
    @SerializedName("DESC")
    public String description;
}
