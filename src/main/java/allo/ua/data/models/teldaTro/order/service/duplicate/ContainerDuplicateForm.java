/*
 * Gson fills an errors list and a DuplicateData payload, and either one stays null if its key is
 * missing from the reply.
 */
package allo.ua.data.models.teldaTro.order.service.duplicate;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

public class ContainerDuplicateForm {
    @SerializedName("errors")
    public List<ErrorServiceModel> errors;
    @SerializedName("data")
    public DuplicateData data;
}
