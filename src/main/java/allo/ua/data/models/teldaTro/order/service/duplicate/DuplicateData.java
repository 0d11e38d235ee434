/*
 * Holds one value-wrapping field that Gson reads from the given key and exposes as formStatus.
 */
package allo.ua.data.models.teldaTro.order.service.duplicate;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.DataServiceResponse;

public class DuplicateData {
    @SerializedName("txtAlphaSpecData30_26")
    public DataServiceResponse formStatus;
}
