/*
 * Top-level Gson model of a form-list reply: a data payload that wraps the grid rows, plus any
 * errors the service returned.
 */
package allo.ua.data.models.teldaTro.order.service.form;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

public class ContainerUserFormOrders {
    @SerializedName("data")
    public FormData data;

    @SerializedName("errors")
    public List<ErrorServiceModel> errors;
}
