/*
 * Product list as mapped by Gson: an "actionField" object with step and order values, plus a
 * "products" list. Either can be null when its key is missing, and the callers in AnalyticContent
 * and AnalyticEcommerce check for that before reading.
 */
package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductListAnalytic implements Serializable {

    @SerializedName("actionField")
    private ActionFieldPurchase actionFieldPurchase;

    @SerializedName("products")
    private List<ProductAnalytic> products;

    public ActionFieldPurchase getActionFieldPurchase() {
        return actionFieldPurchase;
    }

    public List<ProductAnalytic> getProducts() {
        return products;
    }
}
