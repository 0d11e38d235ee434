/*
 * Request body in which Gson writes the list of image ids under the sku key.
 */
package allo.ua.data.models.teldaTro;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoRequestModel {
    @SerializedName("sku")
    public List<String> imageIds;

    public PhotoRequestModel(List<String> imageIds) {
        this.imageIds = imageIds;
    }
}
