package allo.ua.data.models.teldaTro.order.service.form;

import ApiFieldName.SerializedName;

/**
 * Holds the grid under the "gridData" key of the form response.
 */
public class FormData {
    @SerializedName("gridData")
    public GridFormData gridData;
}
