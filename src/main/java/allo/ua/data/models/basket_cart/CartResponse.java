/*
 * Wraps the basket reply: the "result" key holds a ResultBasket, alongside whatever the base
 * response type carries.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

public class CartResponse extends BaseResponse {

    @SerializedName("result")
    private ResultBasket result;

    public ResultBasket getResult() {
        return this.result;
    }

    public void setResult(ResultBasket result) {
        this.result = result;
    }
}
