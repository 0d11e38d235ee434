/*
 * Gson maps one top-level reply key onto a ContainerUserOrders, and the field stays null if that
 * key is absent.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.orders.ContainerUserOrders;

public class OrdersTeldaTroResponse {
    @SerializedName("fs_P55SO01_W55SO01A")
    public ContainerUserOrders containerUserOrders;
}
