/*
 * Maps one order row from the rowset. Gson fills each DataServiceResponse field from its exact
 * JSON key and leaves the field null when that key is absent.
 */
package allo.ua.data.models.teldaTro.order.service.orders;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.DataServiceResponse;

public class UserOrderResponse {

    @SerializedName("mnOrderNumber_23")
    public DataServiceResponse orderNumberResponse;

    @SerializedName("sOrTy_24")
    public DataServiceResponse orderTypeResponse;

    @SerializedName("sOrderCo_25")
    public DataServiceResponse companyNumberResponse;

    @SerializedName("mnShortItemNo_26")
    public DataServiceResponse productNumberResponse;

    @SerializedName("sMessageText_27")
    public DataServiceResponse productNameResponse;
}
