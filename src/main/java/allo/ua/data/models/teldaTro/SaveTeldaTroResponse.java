/*
 * Gson reads one top-level reply key into a ContainerSaveForm, leaving the field null when the key
 * is missing.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.save.service.ContainerSaveForm;

public class SaveTeldaTroResponse {
    @SerializedName("fs_P55SO01_W55SO01B")
    public ContainerSaveForm containerUserOrders;
}
