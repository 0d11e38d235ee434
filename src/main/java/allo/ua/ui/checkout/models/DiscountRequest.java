/*
 * Builds the discount part of an outgoing request: lists of coupon and gift-card entries, a
 * loyalty status request and a fishka payment request. Each is set through its setter and
 * serialized under the JSON key shown. The nested request types take all their values in their
 * constructors.
 */
package allo.ua.ui.checkout.models;

import checkout.QuoteStatusRequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiscountRequest implements Serializable {

    @SerializedName("coupon")
    private List<CouponRequest> coupon;

    @SerializedName("giftcard")
    private List<GiftCardRequest> giftCard;

    @SerializedName("loyalty")
    private QuoteStatusRequest loyalty;

    /**
     * fishka has package access rather than private, so classes in this package can also set it
     * without the setter.
     */
    @SerializedName("fishka")
    PaymentRequest fishka;

    public void setLoyalty(QuoteStatusRequest loyalty) {
        this.loyalty = loyalty;
    }

    public void setCoupon(List<CouponRequest> coupon) {
        this.coupon = coupon;
    }

    public void setFishka(PaymentRequest fishka) {
        this.fishka = fishka;
    }

    public void setGiftCard(List<GiftCardRequest> giftCard) {
        this.giftCard = giftCard;
    }

    /**
     * The string form includes coupon, gift card and fishka but leaves out loyalty.
     */
    @Override
    public String toString() {
        return "DiscountRequest{" +
                "coupon=" + coupon +
                ", giftCard=" + giftCard +
                ", fishka=" + fishka +
                '}';
    }

    public static class GiftCardRequest implements Serializable {

        @SerializedName("number")
        String number;

        @SerializedName("code")
        String code;

        @SerializedName("quote_id")
        String quoteId;

        @SerializedName("is_new")
        Boolean isNew;

        public GiftCardRequest(String number, String code, String quoteId, boolean isNew) {
            this.number = number;
            this.code = code;
            this.quoteId = quoteId;
            // Maps false to null. A serializer that skips nulls, as Gson does by default, then
            // omits is_new rather than sending false, while true is sent as true.
            this.isNew = isNew ? true : null;
        }

        @Override
        public String toString() {
            return "GiftCard{" +
                    "number='" + number + '\'' +
                    ", code='" + code + '\'' +
                    ", quoteId='" + quoteId + '\'' +
                    ", isNew=" + isNew +
                    '}';
        }
    }

    public static class CouponRequest implements Serializable {

        @SerializedName("code")
        String code;

        @SerializedName("quote_id")
        String quoteId;

        /**
         * Unlike the gift-card request, this is a primitive boolean, so false is always sent
         * explicitly.
         */
        @SerializedName("is_new")
        boolean isNew;

        public CouponRequest(String code, String quoteId, boolean isNew) {
            this.code = code;
            this.quoteId = quoteId;
            this.isNew = isNew;
        }

        @Override
        public String toString() {
            return "Coupon{" +
                    "code='" + code + '\'' +
                    ", quoteId='" + quoteId + '\'' +
                    ", isNew=" + isNew +
                    '}';
        }
    }
}
