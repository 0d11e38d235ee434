/*
 * A response model that adds the "result" JSON object, read as a ResultBasket, to the fields of
 * BaseResponse.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class CartResponse extends BaseResponse {

    public ResultBasket getResult() {
        return result;
    }

    public void setResult(ResultBasket result) {
        this.result = result;
    }

    @SerializedName("result")
    private ResultBasket result;
}
