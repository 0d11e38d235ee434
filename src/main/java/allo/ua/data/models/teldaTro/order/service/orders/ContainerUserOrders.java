/*
 * Top-level Gson model of an order-list reply: a data payload that wraps the grid rows, plus any
 * errors the service returned.
 */
package allo.ua.data.models.teldaTro.order.service.orders;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

public class ContainerUserOrders {
    @SerializedName("data")
    public OrdersData data;

    @SerializedName("errors")
    public List<ErrorServiceModel> errors;


}
