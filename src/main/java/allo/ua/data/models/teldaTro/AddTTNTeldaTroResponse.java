/*
 * Gson maps the reply's single top-level key onto a ContainerSaveTtn, leaving the field null when
 * that key is absent.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.ttn.ContainerSaveTtn;

public class AddTTNTeldaTroResponse {
    @SerializedName("fs_P55SO01_W55SO01C")
    public ContainerSaveTtn containerUserOrders;
}
