/*
 * Gson model of the save-form reply: the data part carries the single saved value, and errors
 * lists any problems the service reported.
 */
package allo.ua.data.models.teldaTro.order.service.save.service;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

public class ContainerSaveForm {

    @SerializedName("data")
    public SaveFormData data;

    @SerializedName("errors")
    public List<ErrorServiceModel> errors;
}
