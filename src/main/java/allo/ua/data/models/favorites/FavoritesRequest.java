/*
 * Request body with a customer id and a product id, which Gson writes under the customer_id and
 * product_id keys, on top of whatever BaseRequest holds. It can be created only through
 * newToFavoritesBuilder. That call makes the request object first, and the inner Builder then
 * writes straight into it through the static assign helpers.
 */
package allo.ua.data.models.favorites;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

public class FavoritesRequest extends BaseRequest {

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("product_id")
    private long productId;

    private FavoritesRequest() {
    }

    static void assignCustomerId(final FavoritesRequest object, final String value) {
        object.customerId = value;
    }

    static void assignProductId(final FavoritesRequest object, final long value) {
        object.productId = value;
    }

    public static Builder newToFavoritesBuilder() {
        // The Builder is an inner class bound to this new instance, so every setter changes that
        // same object rather than a copy.
        return new FavoritesRequest().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        /**
         * Returns the bound instance itself, so calling build twice gives the same object, and
         * setters used afterwards still change it.
         */
        public FavoritesRequest build() {
            return FavoritesRequest.this;
        }

        public Builder setCustomerId(final String customerId) {
            FavoritesRequest.assignCustomerId(FavoritesRequest.this, customerId);
            return this;
        }

        public Builder setProductId(final long productId) {
            FavoritesRequest.assignProductId(FavoritesRequest.this, productId);
            return this;
        }

    }

}
