package allo.ua.data.models.teldaTro.order.service.form;

import ApiFieldName.SerializedName;

import java.util.List;

/**
 * Form rows come under the "rowset" key, one element per row.
 */
public class GridFormData {
    @SerializedName("rowset")
    public List<UserFormServiceResponse> rowSets;
}
