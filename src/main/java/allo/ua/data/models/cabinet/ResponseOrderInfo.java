/*
 * Wraps a response's "order" JSON object as an Order, on top of BaseResponse.
 */
package allo.ua.data.models.cabinet;

import allo.ua.data.models.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ResponseOrderInfo extends BaseResponse {

	@SerializedName("order")
	public Order order;

}
