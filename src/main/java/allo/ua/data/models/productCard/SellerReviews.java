/*
 * Gson model of a seller's review summary: a preview that holds a reviews block (count, count
 * text, link to the reviews page), a rating value and two flags telling whether ratings and
 * reviews should be shown. Each block maps one JSON object by its serialized name, and every
 * nested class is Serializable.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SellerReviews implements Serializable {

    /**
     * Stays null when the JSON has no "preview" key.
     */
    @SerializedName("preview")
    SellerPreview sellerPreview;

    public SellerPreview getSellerPreview() {
        return sellerPreview;
    }

    @Override
    public String toString() {
        return "SellerReviews{" +
                "sellerPreview=" + sellerPreview +
                '}';
    }

    /**
     * Groups the reviews block, the rating block and their visibility flags from one JSON object.
     */
    public class SellerPreview implements Serializable{

        public class SellerReviewsInfo implements Serializable {

            public int getReviewsCount() {
                return reviewsCount;
            }

            public String getReviewsCountPostfix() {
                return reviewsCountPostfix;
            }

            public String getReviewsPageUrl() {
                return reviewsPageUrl;
            }

            /**
             * Defaults to 0 when "count" is absent.
             */
            @SerializedName("count")
            private int reviewsCount;

            /**
             * Text shown with the count, taken as is from "text".
             */
            @SerializedName("text")
            private String reviewsCountPostfix;

            @SerializedName("url_to_seller_reviews_page")
            private String reviewsPageUrl;

            @Override
            public String toString() {
                return "SellerReviewsInfo{" +
                        "reviewsCount=" + reviewsCount +
                        ", reviewsCountPostfix='" + reviewsCountPostfix + '\'' +
                        ", reviewsPageUrl='" + reviewsPageUrl + '\'' +
                        '}';
            }
        }

        /**
         * Private, so callers read the rating only through SellerPreview.getSellerRating.
         */
        private class SellerRatingInfo implements Serializable {
            @SerializedName("value")
            private float sellerRating;

            public float getSellerRating() {
                return sellerRating;
            }

            @Override
            public String toString() {
                return "SellerRatingInfo{" +
                        "sellerRating=" + sellerRating +
                        '}';
            }
        }

        /**
         * Requires the "ratings" object to be present; if it was missing, sellerRatingInfo is null
         * and this throws NullPointerException.
         */
        public float getSellerRating() {
            return sellerRatingInfo.getSellerRating();
        }

        /**
         * Null when the JSON has no "reviews" object.
         */
        public SellerReviewsInfo getSellerReviewsInfo() {
            return sellerReviewsInfo;
        }

        /**
         * False when "is_visibility_ratings" is absent, since a primitive boolean defaults to
         * false.
         */
        public boolean isRatingVisible() {
            return isRatingVisible;
        }

        /**
         * Likewise false when "is_visibility_reviews" is absent.
         */
        public boolean isReviewsVisible() {
            return isReviewsVisible;
        }

        @SerializedName("reviews")
        private SellerReviewsInfo sellerReviewsInfo;

        @SerializedName("ratings")
        private SellerRatingInfo sellerRatingInfo;

        @SerializedName("is_visibility_ratings")
        private boolean isRatingVisible;

        @SerializedName("is_visibility_reviews")
        private boolean isReviewsVisible;

        @Override
        public String toString() {
            return "SellerPreview{" +
                    "sellerReviewsInfo=" + sellerReviewsInfo +
                    ", sellerRatingInfo=" + sellerRatingInfo +
                    ", isRatingVisible=" + isRatingVisible +
                    ", isReviewsVisible=" + isReviewsVisible +
                    '}';
        }
    }
}
