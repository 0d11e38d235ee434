package fishka;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The bar-code number of the signed-in loyalty card.
 */
public class FishkaBarcodeResponse extends BaseResponse {

    @SerializedName("bar_code")
    private String barCode;

    public String getBarCode() {
        return barCode;
    }
}
