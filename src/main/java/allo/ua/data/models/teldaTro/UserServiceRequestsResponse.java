/*
 * Gson reads one top-level reply key into a ContainerUserFormOrders, which stays null when that
 * key is missing.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.form.ContainerUserFormOrders;

public class UserServiceRequestsResponse {
    @SerializedName("fs_P55SO01_W55SO01F")
    public ContainerUserFormOrders containerUserOrders;
}
