/*
 * Builds the request body for adding products to a basket. newBuilder creates one empty request
 * and a Builder bound to it. Each setter normalizes its input and writes it straight into that
 * request through the static assign helpers, and build hands back that same instance.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

import java.util.List;

public class AddProductsToBasketRequest extends BaseRequest {

    @SerializedName("cart_id")
    private Long cartId;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("products")
    private List<ProductForRequest> products;

    @SerializedName("package_id")
    private Integer packageId = null;

    /**
     * The Builder holds no copy of the request, so build returns the very object the setters wrote
     * to. Calling build twice gives the same instance, and setter calls made after build still
     * change it.
     */
    public class Builder {
        private Builder() {
        }

        public AddProductsToBasketRequest build() {
            return AddProductsToBasketRequest.this;
        }

        public Builder setCartId(Long mCartId) {
            // Null, zero and negative ids all become null. For example, setCartId(0L) and
            // setCartId(-5L) leave cartId null, while 42L is kept.
            if (mCartId == null || mCartId.longValue() <= 0) {
                AddProductsToBasketRequest.assignCartId(AddProductsToBasketRequest.this, null);
            } else {
                AddProductsToBasketRequest.assignCartId(AddProductsToBasketRequest.this, mCartId);
            }
            return this;
        }

        public Builder setCustomerId(String customerId) {
            // The strings "0" and "-1" count as no customer, so setCustomerId("-1") stores null.
            // Other text is kept as given.
            if (customerId == null || customerId.equals("0") || customerId.equals("-1")) {
                AddProductsToBasketRequest.assignCustomerId(AddProductsToBasketRequest.this, null);
            } else {
                AddProductsToBasketRequest.assignCustomerId(AddProductsToBasketRequest.this, customerId);
            }
            return this;
        }

        public Builder setPackageId(int mPackageId) {
            // The parameter is a primitive, so there is no null case. setPackageId(0) stores null,
            // and setPackageId(3) stores 3.
            if (mPackageId <= 0) {
                AddProductsToBasketRequest.assignPackageId(AddProductsToBasketRequest.this, null);
            } else {
                AddProductsToBasketRequest.assignPackageId(AddProductsToBasketRequest.this, Integer.valueOf(mPackageId));
            }
            return this;
        }

        public Builder setProducts(List<ProductForRequest> mProducts) {
            AddProductsToBasketRequest.assignProducts(AddProductsToBasketRequest.this, mProducts);
            return this;
        }
    }

    private AddProductsToBasketRequest() {
    }

    static void assignCartId(AddProductsToBasketRequest request, Long cartId) {
        request.cartId = cartId;
    }

    static void assignCustomerId(AddProductsToBasketRequest request, String customerId) {
        request.customerId = customerId;
    }

    static void assignPackageId(AddProductsToBasketRequest request, Integer packageId) {
        request.packageId = packageId;
    }

    /**
     * The parameter is a raw List, so the element type is not checked here.
     */
    static void assignProducts(AddProductsToBasketRequest request, List products) {
        request.products = products;
    }

    public static Builder newBuilder() {
        return new AddProductsToBasketRequest().new Builder();
    }
}
