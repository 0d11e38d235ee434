package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product photo found for a service request.
 */
public class ProductImageModel implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
