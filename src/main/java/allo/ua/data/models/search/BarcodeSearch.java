/*
 * Gson model of a barcode lookup reply, with public error code, type and text fields plus a
 * ProductSearch result.
 */
package allo.ua.data.models.search;

import com.google.gson.annotations.SerializedName;

public class BarcodeSearch {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errType")
    public String errType;

    @SerializedName("errText")
    public String errText;

    @SerializedName("result")
    public ProductSearch result;

}
