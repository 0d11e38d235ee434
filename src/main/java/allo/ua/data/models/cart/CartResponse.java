package allo.ua.data.models.cart;

import allo.ua.data.models.BaseResponse;

import json.JsonField;

/**
 * Holds the basket under the JSON key "result"; the remaining fields come from BaseResponse.
 */
public class CartResponse extends BaseResponse {

    public ResultBasket getResult() {
        return result;
    }

    public void setResult(ResultBasket result) {
        this.result = result;
    }

    @JsonField("result")
    private ResultBasket result;
}
