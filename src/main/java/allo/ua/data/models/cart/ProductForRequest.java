/*
 * One product entry in an add-to-basket request, with id, quantity, package, accessory, main offer
 * and optional credit terms. The constructors fill it from raw ids, from basket items
 * (ProductAkaItem) or from catalogue products (Product), and convertList maps a whole basket.
 * Fields left unset keep their Java defaults, so ints stay 0 and the strings and accessory stay
 * null.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.productCard.ProductCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ProductForRequest {
    @SerializedName("product_id")
    protected int productId;
    @SerializedName("qty")
    protected int productCount;
    @SerializedName("package_id")
    protected int packageId;
    @SerializedName("accessory")
    private Integer subProductId;
    @SerializedName("main_offer")
    protected int mainOffer;
    @SerializedName("credit_code")
    protected String creditCode;
    @SerializedName("credit_period")
    protected int creditPeriod;
    @SerializedName("initial_fee")
    protected String  initialFee;

    public ProductForRequest() {
    }

    /**
     * This makes one entry per item in input order, each taking the item's itemId and qty.
     */
    public static List<ProductForRequest> convertList(List<ProductAkaItem> productAkaItemList) {
        List<ProductForRequest> tempProducts = new ArrayList<>();
        for (ProductAkaItem item : productAkaItemList) {
            tempProducts.add(new ProductForRequest(item));
        }
        return tempProducts;
    }

    /**
     * The map holds only the five basket keys and leaves out the credit fields. The accessory
     * value may be null.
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



    /**
     * The product id comes from getItemId, not getId. Both itemId and qty are unboxed from
     * Integer, so a null in either throws NullPointerException.
     */
    public ProductForRequest(ProductAkaItem productAkaItem) {
        this.productId = productAkaItem.getItemId();
        this.productCount = productAkaItem.getQty();
    }

    public ProductForRequest(int productId, int productCount) {
        this.productId = productId;
        this.productCount = productCount;
    }

    /**
     * Defaults the quantity to 1 and leaves packageId at 0.
     */
    public ProductForRequest(int productId) {
        this.productId = productId;
        this.productCount = 1;
    }

    public ProductForRequest(int productId, int productCount, int packgeId) {
        this.productId = productId;
        this.productCount = productCount;
        this.packageId = packgeId;
    }

    public ProductForRequest(Product product, int packageId) {
        this.productId = product.getProductId();
        this.productCount = 1;
        this.packageId = packageId;
    }
    public ProductForRequest(Product product) {
        // For a "differentsellers" product, the seller's offer id becomes product_id and the
        // product's own id goes to main_offer. Every other product keeps mainOffer at 0.
        if (product.getTypeId()!=null && product.getTypeId().equals("differentsellers")) {
            this.productId = product.getDifferentSellerId();
            this.mainOffer = product.getProductId();

        } else {
            this.productId = product.getProductId();
        }
        this.productCount = 1;
        this.packageId = product.getPackageId();
        this.subProductId = product.getSubProductId();
        // Credit terms are copied only for a ProductCard whose credit info exists and is active.
        // initialFee takes the value of the credit info's getCurrency.
        if (product instanceof ProductCard) {
            ProductCard productCard = ((ProductCard) product);
            if (productCard.getCreditInfo() != null && productCard.getCreditInfo().isActive()) {
                this.creditCode = productCard.getCreditInfo().getCode();
                this.creditPeriod = productCard.getCreditInfo().getPeriod();
                this.initialFee = productCard.getCreditInfo().getCurrency();
            }
        }

    }
}
