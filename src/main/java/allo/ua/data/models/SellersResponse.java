/*
 * Gson-mapped model of a sellers' offers reply. The "result" object becomes a
 * SellersProductResponse holding paging counters, a title and a list of ProductOffer entries. Each
 * offer nests small value holders (Seller, Price, Count, Title) that mirror JSON objects, and its
 * getters flatten them, turning a missing price, rate or comment count into zero. Stock state
 * arrives as a string code that is parsed on every call and combined with the city availability
 * flag to decide isOnTT and isProductUnavailable. Every nested class is Serializable, so the
 * payload tree can be passed on as one Serializable value.
 */
package allo.ua.data.models;

import allo.ua.data.models.productCard.Label;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply wrapper whose payload sits under the JSON key "result"; getResponse returns null when that
 * key is absent.
 */
public class SellersResponse extends BaseResponse {

    @SerializedName ("result")
    private SellersProductResponse response;

    public SellersProductResponse getResponse() {
        return response;
    }

    public void setResponse(SellersProductResponse mProductsResponse) {
        this.response = mProductsResponse;
    }

    /**
     * One page of offers: current page, page size and total length are kept as the server sent
     * them, with no check that they agree with the size of offers.
     */
    public static class SellersProductResponse implements Serializable {

        @SerializedName ("offers")
        private List<ProductOffer> offers;

        @SerializedName ("product_id")
        private int productIdTorp;

        @SerializedName ("compare_count")
        private int compareCount;

        @SerializedName ("offers_size_per_page")
        private int offersSizePage;

        @SerializedName ("offers_length")
        private int offersLength;

        @SerializedName ("current_page")
        private int currentPage;

        @SerializedName ("title")
        private String title;

        public int getCompareCount() {
            return compareCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public List<ProductOffer> getOffers() {
            return offers;
        }

        public int getOffersLength() {
            return offersLength;
        }

        public int getOffersSizePage() {
            return offersSizePage;
        }

        public int getProductIdTorp() {
            return productIdTorp;
        }

        public String getTitle() {
            return title;
        }

        public void setCompareCount(int mCompareCount) {
            this.compareCount = mCompareCount;
        }

        public void setCurrentPage(int mCurrentPage) {
            this.currentPage = mCurrentPage;
        }

        public void setOffers(List<ProductOffer> mOffers) {
            this.offers = mOffers;
        }

        public void setOffersLength(int mOffersLength) {
            this.offersLength = mOffersLength;
        }

        public void setOffersSizePage(int mOffersSizePage) {
            this.offersSizePage = mOffersSizePage;
        }

        public void setProductIdTorp(int mProductIdTorp) {
            this.productIdTorp = mProductIdTorp;
        }

        public void setTitle(String mTitle) {
            this.title = mTitle;
        }
    }

    /**
     * One seller's offer for a product; every field except isProductInBasket is filled from JSON.
     */
    public static class ProductOffer implements Serializable {

        @SerializedName ("payment")
        private List<Title> payment;

        @SerializedName ("labels")
        private List<Label.RectangleLabel> labels;

        @SerializedName ("shipping")
        private List<Title> shipping;

        @SerializedName ("seller")
        private Seller seller;

        @SerializedName ("rate")
        private Count rate;

        @SerializedName ("comments")
        private Count commentsCount;

        @SerializedName ("is_favourite")
        private boolean isFavourit;

        @SerializedName ("price")
        private Price price;

        @SerializedName ("product_id")
        private String productId;

        @SerializedName ("product_title")
        private String productTitle;

        @SerializedName ("stock_status")
        private String stockStatus;

        @SerializedName ("city_tt_availability")
        private boolean cityTtAvailability;

        private boolean isProductInBasket;

        /**
         * Reads the "comments" object through Count; a missing object gives 0f rather than
         * failing.
         */
        public float getCommentsCount() {
            return commentsCount != null ? commentsCount.getCount() : 0f;
        }

        public List<Label.RectangleLabel> getLabels() {
            return labels;
        }

        public List<Title> getPayment() {
            return payment;
        }

        /**
         * A missing price object yields 0d, so a zero here cannot tell a zero sum from an absent
         * price.
         */
        public double getPrice() {
            return price != null ? price.getSum() : 0d;
        }

        /**
         * Unlike getPrice, this reads price directly, so it needs a non-null price object.
         */
        public String getPriceFormatted() {
            return CustomFormatter.formatNumber(price.getSum());
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Parses the string id through Utils.parseIntOrDefault on each call; non-numeric text
         * gives whatever that helper returns.
         */
        public int getProductIdInt() {
            return Utils.parseIntOrDefault(productId);
        }

        public String getProductTitle() {
            return productTitle;
        }

        public float getRate() {
            return rate != null ? rate.getCount() : 0f;
        }

        public Seller getSeller() {
            return seller;
        }

        public List<Title> getShipping() {
            return shipping;
        }

        public String getStockStatus() {
            return stockStatus;
        }

        /**
         * Parsed again on every call; isOnTT and isProductUnavailable compare this value against
         * fixed codes.
         */
        public int getStockStatusInt() {
            return Utils.parseIntOrDefault(stockStatus);
        }

        public boolean isCityTtAvailability() {
            return cityTtAvailability;
        }

        public boolean isFavourit() {
            return isFavourit;
        }

        /**
         * True only for stock code 2 with the city flag set: stockStatus "2" with
         * cityTtAvailability true gives true, "2" with false gives false.
         */
        public boolean isOnTT() {
            return cityTtAvailability && getStockStatusInt()==2;
        }

        public boolean isProductInBasket() {
            return this.isProductInBasket;
        }

        /**
         * Codes 0, 3 and 4 always count as unavailable, code 2 only when cityTtAvailability is
         * false, and any other code, e.g. "1", gives false. Code 2 is thus split between this
         * method and isOnTT by the same flag.
         */
        public boolean isProductUnavailable() {
            return getStockStatusInt() == 0
                    || getStockStatusInt() == 4
                    || getStockStatusInt() == 3
                    || (getStockStatusInt() == 2 && !cityTtAvailability);
        }

        public void setCityTtAvailability(boolean mCityTtAvailability) {
            this.cityTtAvailability = mCityTtAvailability;
        }

        public void setCommentsCount(Count mCommentsCount) {
            this.commentsCount = mCommentsCount;
        }

        public void setFavourit(boolean mFavourit) {
            this.isFavourit = mFavourit;
        }

        public void setLabels(List<Label.RectangleLabel> mLabels) {
            this.labels = mLabels;
        }

        public void setPayment(List<Title> mPayment) {
            this.payment = mPayment;
        }

        public void setPrice(Price mPrice) {
            this.price = mPrice;
        }

        public void setProductId(String mProductId) {
            this.productId = mProductId;
        }

        public void setProductInBasket(boolean isProductInBasket) {
            this.isProductInBasket = isProductInBasket;
        }

        public void setProductTitle(String mProductTitle) {
            this.productTitle = mProductTitle;
        }

        public void setRate(Count mRate) {
            this.rate = mRate;
        }

        public void setSeller(Seller mSeller) {
            this.seller = mSeller;
        }

        public void setShipping(List<Title> mShipping) {
            this.shipping = mShipping;
        }

        public void setStockStatus(String mStockStatus) {
            this.stockStatus = mStockStatus;
        }

        /**
         * Seller identity for equals and hashCode is logo, name and link; tooltipContent is
         * ignored, so sellers differing only in tooltip are equal.
         */
        public static class Seller implements Serializable {

            @SerializedName ("logo")
            private String logo;

            @SerializedName ("name")
            private String name;

            @SerializedName ("link")
            private String link;

            @SerializedName ("tooltip_content")
            private String tooltipContent;

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof Seller) {
                    final Seller p = (Seller)o;
                    // True only when logo, link and name all match under same, where two nulls
                    // count as a match.
                    return !same(this.logo, p.getLogo()) || !same(this.link, p.getLink()) || !same(this.name,
                            p.getName()) ? false : true;
                } else {
                    return false;
                }
            }

            /**
             * Null-safe comparison: null matches only null, otherwise String.equals decides.
             */
            private static boolean same(String a, String b) {
                return a == null ? b == null : a.equals(b);
            }

            public String getLink() {
                return link;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getTooltipContent() {
                return tooltipContent;
            }

            @Override
            public int hashCode() {
                // Hashes the same three fields equals compares, with null counted as 0, so equal
                // sellers always share a hash code; the differing field order does not affect
                // that.
                int result = 1;
                final int primeNumber = 31;
                result = primeNumber * result + (name == null ? 0 : name.hashCode());
                result = primeNumber * result + (logo == null ? 0 : logo.hashCode());
                result = primeNumber * result + (link == null ? 0 : link.hashCode());
                return result;
            }

            public void setLink(String mLink) {
                this.link = mLink;
            }

            public void setLogo(String mLogo) {
                this.logo = mLogo;
            }

            public void setName(String mName) {
                this.name = mName;
            }

            public void setTooltipContent(String mTooltipContent) {
                this.tooltipContent = mTooltipContent;
            }
        }

        /**
         * Holder for the "price" object; sum stays 0.0 when the key is missing.
         */
        public static class Price implements Serializable {

            @SerializedName ("sum")
            private double sum;

            public double getSum() {
                return sum;
            }

            public void setSum(double mSum) {
                this.sum = mSum;
            }
        }

        /**
         * Shared holder for both the "rate" and "comments" objects, each of which carries a
         * numeric "count".
         */
        public static class Count implements Serializable {

            @SerializedName ("count")
            private float count;

            public float getCount() {
                return count;
            }

            public void setCount(float  mCount) {
                this.count = mCount;
            }
        }

        /**
         * One entry of the payment or shipping lists, holding only its title.
         */
        public static class Title implements Serializable {

            @SerializedName ("title")
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String mTitle) {
                this.title = mTitle;
            }
        }
    }
}
