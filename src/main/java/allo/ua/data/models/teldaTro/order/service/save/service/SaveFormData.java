/*
 * Holds the one value the save reply returns, read from its exact JSON key into a
 * DataServiceResponse.
 */
package allo.ua.data.models.teldaTro.order.service.save.service;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.DataServiceResponse;

public class SaveFormData {
    @SerializedName("txtUniqueKeyID02Internal_15")
    public DataServiceResponse formNumber;
}
