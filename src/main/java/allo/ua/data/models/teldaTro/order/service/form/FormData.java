/*
 * Gson wrapper that maps the reply's "gridData" object to the grid model.
 */
package allo.ua.data.models.teldaTro.order.service.form;

import com.google.gson.annotations.SerializedName;

public class FormData {
    @SerializedName("gridData")
    public GridFormData gridData;
}
