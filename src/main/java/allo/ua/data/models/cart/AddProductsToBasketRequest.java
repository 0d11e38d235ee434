/*
 * Builds the JSON body of an add-to-basket call through an inner Builder bound to one request
 * instance. newBuilder creates the request, and each Builder setter writes straight into it
 * through the static assign helpers. Setters turn out-of-range ids into null, which marks that
 * field as ignored. build returns that same instance and not a copy, so later Builder calls still
 * change a request that was already built.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.BaseRequest;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddProductsToBasketRequest extends BaseRequest {

    @SerializedName("package_id")
    private Integer packageId = null;
    @SerializedName("cart_id")
    private Long cartId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("products")
    private List<ProductForRequest> products;

    /**
     * The constructor is private, so requests are created only through newBuilder.
     */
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

    static void assignProducts(AddProductsToBasketRequest request, List products) {
        request.products = products;
    }


    public static Builder newBuilder() {
        // The inner Builder needs an enclosing instance, so the request is created first and the
        // Builder is bound to it.
        return new AddProductsToBasketRequest().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        /**
         * If CartId==null or <1 CartId will be ignored
         */
        public Builder setCartId(Long cartId) {
            // For example, null, 0 and -5 all store null, while 42 stores 42.
            if (cartId == null || cartId <= 0) {
                AddProductsToBasketRequest.assignCartId(AddProductsToBasketRequest.this, null);
            } else {
                AddProductsToBasketRequest.assignCartId(AddProductsToBasketRequest.this, cartId);
            }
            return this;
        }

        /**
         * If customerId==null, "0" or "-1" customerId will be ignored
         */
        public Builder setCustomerId(String customerId) {
            // Only the exact strings "0" and "-1" count as missing, so a value such as " 0" is
            // kept.
            if (customerId == null || customerId.equals("0") || customerId.equals("-1")) {
                AddProductsToBasketRequest.assignCustomerId(AddProductsToBasketRequest.this, null);
            } else {
                AddProductsToBasketRequest.assignCustomerId(AddProductsToBasketRequest.this, customerId);
            }


            return this;
        }

        /**
         * If packageId<=0 packageId will be ignored
         */
        public Builder setPackageId(int packageId) {
            // The parameter is a primitive int, so 0 or a negative value stands for "none" and is
            // stored as null.
            if (packageId <= 0) {
                AddProductsToBasketRequest.assignPackageId(AddProductsToBasketRequest.this, null);
            } else {
                AddProductsToBasketRequest.assignPackageId(AddProductsToBasketRequest.this, packageId);
            }
            return this;
        }


        /**
         * Products to add to the basket
         *
         * @param productForRequests products list
         */
        public Builder setProducts(List<ProductForRequest> productForRequests) {
            // The list is stored as given, with no copy and no null check.
            AddProductsToBasketRequest.assignProducts(AddProductsToBasketRequest.this, productForRequests);
            return this;
        }

        public AddProductsToBasketRequest build() {
            // Returns the instance the Builder was bound to in newBuilder.
            return AddProductsToBasketRequest.this;
        }
    }
}
