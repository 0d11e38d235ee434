package allo.ua.data.models.teldaTro.order.service.save.service;

import ApiFieldName.SerializedName;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

/**
 * Result of saving a service form: saved data under "data", problems under "errors".
 */
public class ContainerSaveForm {

    @SerializedName("data")
    public SaveFormData data;

    @SerializedName("errors")
    public List<ErrorServiceModel> errors;
}
