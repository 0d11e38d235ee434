package allo.ua.data.models.cabinet;

import allo.ua.data.models.BaseResponse;

/**
 * Response wrapper holding a single order. The field stays null if the response carries no order.
 */
public class ResponseOrderInfo extends BaseResponse {

	@Mb.c_2("order")
	public Order order;

}
