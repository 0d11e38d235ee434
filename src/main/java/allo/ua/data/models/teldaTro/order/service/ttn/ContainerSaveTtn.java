/*
 * Reply model that Gson reads only for its errors list; any other keys in the reply are ignored.
 */
package allo.ua.data.models.teldaTro.order.service.ttn;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

public class ContainerSaveTtn {
    @SerializedName("errors")
    public List<ErrorServiceModel> errors;
}
