/*
 * Holds the grid's "rowset" array; Gson turns each element into one order row.
 */
package allo.ua.data.models.teldaTro.order.service.orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GridData {
    @SerializedName("rowset")
    public List<UserOrderResponse> rowSets;

}
