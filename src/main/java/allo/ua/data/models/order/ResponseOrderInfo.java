/*
 * Wraps one Order that Gson reads from the "order" key, on top of BaseResponse.
 */
package allo.ua.data.models.order;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

public class ResponseOrderInfo extends BaseResponse  {

    @SerializedName("order")
    public Order order;
}
