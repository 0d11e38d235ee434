/*
 * Wraps the single CityWhichContainsShop that Gson reads from the JSON key "result"; the field is
 * null when that key is absent.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityWhichContainsShopResult extends BaseResponse implements Serializable {
    @SerializedName("result")
    private CityWhichContainsShop result;

    public CityWhichContainsShop getResult() {
        return result;
    }
}
