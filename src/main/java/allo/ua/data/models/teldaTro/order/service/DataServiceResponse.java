/*
 * Single-field wrapper for a JSON object whose string sits under the value key.
 */
package allo.ua.data.models.teldaTro.order.service;

import com.google.gson.annotations.SerializedName;

public class DataServiceResponse {
    @SerializedName("value")
    public String value;
}
