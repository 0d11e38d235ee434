/*
 * Gson wrapper that maps the reply's "gridData" object to the order grid.
 */
package allo.ua.data.models.teldaTro.order.service.orders;

import com.google.gson.annotations.SerializedName;

public class OrdersData {
    @SerializedName("gridData")
    public GridData gridData;
}
