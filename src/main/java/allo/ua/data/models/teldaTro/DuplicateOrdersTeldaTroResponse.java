/*
 * Gson reads one top-level reply key into a ContainerDuplicateForm, which holds an error list and
 * the duplicate data.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.duplicate.ContainerDuplicateForm;

public class DuplicateOrdersTeldaTroResponse {
    @SerializedName("fs_P55SO01_W55SO01E")
    public ContainerDuplicateForm containerUserOrders;
}
