/*
 * Holds the grid's "rowset" array; Gson turns each element into one form row.
 */
package allo.ua.data.models.teldaTro.order.service.form;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GridFormData {
    @SerializedName("rowset")
    public List<UserFormServiceResponse> rowSets;
}
