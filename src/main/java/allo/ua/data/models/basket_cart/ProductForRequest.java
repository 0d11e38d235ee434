/*
 * Builds the product part of basket requests from a basket line item, from a product card Product,
 * or from raw ids and counts. It exposes the result through Gson-annotated fields or as a plain
 * map. The Product constructor decides which id goes into product_id, and it copies credit terms
 * only when the credit info is active.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.productCard.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductForRequest {

    @SerializedName("product_id")
    protected int productId;

    @SerializedName("qty")
    protected int productCount;

    @SerializedName("package_id")
    protected int packageId;

    @SerializedName("credit_code")
    protected String creditCode;

    @SerializedName("credit_period")
    protected int creditPeriod;

    @SerializedName("initial_fee")
    protected String initialFee;

    @SerializedName("accessory")
    private Integer subProductId;

    @SerializedName("main_offer")
    protected int mainOffer;

    public ProductForRequest() {
    }

    /**
     * Converts each item in order through the ProductAkaItem constructor. An empty input gives an
     * empty list.
     */
    public static List<ProductForRequest> convertList(List<ProductAkaItem> productsAkaItems) {
        List<ProductForRequest> prodFromReq = new ArrayList<>();
        for (ProductAkaItem product : productsAkaItems) {
            prodFromReq.add(new ProductForRequest(product));
        }
        return prodFromReq;
    }

    /**
     * The map holds only these five keys and leaves out the credit code, credit period and initial
     * fee. The accessory entry holds null when subProductId was never set, because that field is
     * an Integer.
     */
    public Map<String, Object> getAsMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("qty", productCount);
        map.put("package_id", packageId);
        map.put("accessory", subProductId);
        map.put("main_offer", mainOffer);

        return map;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public int getCreditPeriod() {
        return creditPeriod;
    }

    public String getInitialFee() {
        return initialFee;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getProductId() {
        return productId;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    public void setInitialFee(String initialFee) {
        this.initialFee = initialFee;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public ProductForRequest(ProductAkaItem item) {
        // itemId and qty are Integer values that are unboxed here, so the item must carry both or
        // a NullPointerException is thrown.
        productId = item.getItemId();
        productCount = item.getQty();
    }

    public ProductForRequest(int productId, int count) {
        this.productId = productId;
        this.productCount = count;
    }

    public ProductForRequest(int productId) {
        this.productId = productId;
        this.productCount = 1;
    }

    public ProductForRequest(int productId, int count, int packageId) {
        this.productId = productId;
        this.productCount = count;
        this.packageId = packageId;
    }

    /**
     * The second argument is stored as packageId, not as productId, and the count is fixed at 1.
     */
    public ProductForRequest(Product product, int itemId) {
        productId = product.getProductId();
        productCount = 1;
        packageId = itemId;
    }

    public ProductForRequest(Product product) {
        if (product.getTypeId() != null && product.getTypeId().equals("differentsellers")) {// při dodání z nevlastního skladu musíme odeslat id sellerProduct v product_id, а mainProductId  в поле mainOffer
            productId = product.getDifferentSellerId();
            mainOffer = product.getProductId();
        } else {
            // Any other type id, including null, sends the main product id and leaves mainOffer at
            // 0.
            productId = product.getProductId();
        }
        productCount = 1;
        packageId = product.getPackageId();
        subProductId = product.getSubProductId();

        // Credit fields are filled only when credit info exists and is active; otherwise they stay
        // null or 0. initialFee receives the credit info's currency value.
        if (product.getCreditInfo() != null && product.getCreditInfo().isActive()){
            creditCode = product.getCreditInfo().getCode();
            creditPeriod = product.getCreditInfo().getPeriod();
            initialFee = product.getCreditInfo().getCurrency();
        }
    }
}
