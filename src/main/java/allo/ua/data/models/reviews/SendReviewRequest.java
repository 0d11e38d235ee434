/*
 * Data for posting a review, assembled through the nested Builder. Each Builder setter records one
 * field and returns the builder for chaining, and build passes the builder to the private
 * constructor. customerId is normalised as it is set, and getRatingOptions returns an empty map
 * instead of null.
 */
package allo.ua.data.models.reviews;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPrefs;

public class SendReviewRequest {

    private int productId;
    private String customerId;
    private String title;
    private String detail;
    private Map<String, String> ratingOptions;
    private boolean recommended;

    /**
     * Field values are taken from the builder as they are. The rating map reference is shared, not
     * copied, so later changes to the caller's map also show here.
     */
    private SendReviewRequest(Builder builder) {
        productId = builder.productId;
        title = builder.title;
        detail = builder.detail;
        recommended = builder.recommended;
        customerId = builder.customerId;
        ratingOptions = builder.ratingOptions;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDetail() {
        return detail;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Lazily stores an empty map when none was set. Repeated calls then return the same instance,
     * and entries added to it are kept.
     */
    public Map<String, String> getRatingOptions() {
        if (ratingOptions == null) {
            ratingOptions = new HashMap<>(0);
        }
        return ratingOptions;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public static class Builder {
        private int productId;
        private String customerId;
        private String title;
        private String detail;
        private Map<String, String> ratingOptions;
        private boolean recommended;

        /**
         * Can be called more than once; each call makes a new request from the builder's current
         * fields.
         */
        public SendReviewRequest build() {
            return new SendReviewRequest(this);
        }

        /**
         * id must be non-null, because equals is called on it. It is compared as text against
         * String.valueOf of defaultId, so an id that matches ends up as null.
         */
        public Builder customerId(String id) {
            // the default id means no customer
            if (!id.equals(String.valueOf(AppPrefs.getInstance().defaultId))) {
                customerId = id;
            } else {
                customerId = null;
            }
            return this;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder productId(int productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Keeps the given map itself; null is allowed and is later read back as an empty map.
         */
        public Builder ratingOptions(HashMap<String, String> ratingOptions) {
            this.ratingOptions = ratingOptions;
            return this;
        }

        public Builder recommended(boolean recommended) {
            this.recommended = recommended;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
