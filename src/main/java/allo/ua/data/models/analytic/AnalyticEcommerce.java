/*
 * Ecommerce block as mapped by Gson, holding separate product lists for add, purchase, remove and
 * checkout_option, plus a currency code. The purchase helpers (getCuppon, getShipping, getSumm,
 * getTransactionId) return an empty string when the purchase list, or the part each one reads, is
 * missing. Callers therefore need no null checks on those levels.
 */
package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyticEcommerce implements Serializable {

    @SerializedName("add")
    private ProductListAnalytic add;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("purchase")
    private ProductListAnalytic purchase;

    @SerializedName("remove")
    private ProductListAnalytic productListRemove;

    @SerializedName("checkout_option")
    private ProductListAnalytic checkoutOption;

    public ProductListAnalytic getAdd() {
        return add;
    }

    public ProductListAnalytic getCheckoutOption() {
        return checkoutOption;
    }

    /**
     * Reads the coupon of the first purchased product only. For products [A with "X", B with "Y"]
     * it returns "X". Null or empty products give "", and the first product's coupon may itself be
     * null.
     */
    public String getCuppon() {
        if (purchase == null || purchase.getProducts() == null || purchase.getProducts().isEmpty()) {
            return "";
        } else {
            return purchase.getProducts().get(0).getCoupon();
        }
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Reads the same field as getProductListRemove; both return the "remove" list.
     */
    public ProductListAnalytic getProductList() {
        return productListRemove;
    }

    public ProductListAnalytic getProductListRemove() {
        return productListRemove;
    }

    public ProductListAnalytic getPurchase() {
        return purchase;
    }

    /**
     * Returns "" when purchase or its actionField is absent, but null when the actionField has no
     * shipping value; getSumm and getTransactionId behave the same way.
     */
    public String getShipping() {
        return (purchase != null && purchase.getActionFieldPurchase() != null)? purchase.getActionFieldPurchase().getShipping() : "";
    }

    public String getSumm() {
        return (purchase != null && purchase.getActionFieldPurchase() != null)? purchase.getActionFieldPurchase().getRevenue() : "";
    }

    public String getTransactionId() {
        return (purchase != null && purchase.getActionFieldPurchase() != null)? purchase.getActionFieldPurchase().getId() : "";
    }

    public void setAdd(ProductListAnalytic add) {
        this.add = add;
    }

    public void setCheckoutOption(ProductListAnalytic checkoutOption) {
        this.checkoutOption = checkoutOption;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * This setter fills the "purchase" list, which getPurchase reads back.
     */
    public void setProductListPurchase(ProductListAnalytic purchase) {
        this.purchase = purchase;
    }

    public void setProductListRemove(ProductListAnalytic productListRemove) {
        this.productListRemove = productListRemove;
    }
}
