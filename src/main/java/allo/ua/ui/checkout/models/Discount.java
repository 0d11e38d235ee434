/*
 * Models the discounts applied to a checkout: a coupon block, a gift-card block, a loyalty result
 * and a fishka entry, with setters that replace the last two. The coupon and gift-card blocks each
 * hold an entered promo code, display conditions tied to quote ids, the items already applied, and
 * errors. Applied-item classes compare by code and quote id, and gift cards also by series. Lists
 * of them therefore match by what was applied, not by discount amount, sort order or the isNew
 * flag.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Discount implements Serializable {

    @SerializedName("coupon")
    private CouponDiscount coupon;

    @SerializedName("giftcard")
    private GiftCardDiscount giftCard;

    /**
     * toString prints this field under the name alloMoney and fishka under fishkaCard, so log
     * output does not match the field names.
     */
    @SerializedName("loyalty")
    private CheckoutResponse.CheckoutResult loyalty;

    @SerializedName("fishka")
    private Checkout fishka;

    public CheckoutResponse.CheckoutResult getLoyalty() {
        return loyalty;
    }

    public CouponDiscount getCoupon() {
        return coupon;
    }

    public Checkout getFishka() {
        return fishka;
    }

    public GiftCardDiscount getGiftCard() {
        return giftCard;
    }

    public void setLoyalty(CheckoutResponse.CheckoutResult alloMoney) {
        this.loyalty = alloMoney;
    }

    public void setFishka(Checkout fishkaCard) {
        this.fishka = fishkaCard;
    }

    @Override
    public String toString() {
        return "Discount{" +
                "coupon=" + coupon +
                ", giftCard=" + giftCard +
                ", alloMoney=" + loyalty +
                ", fishkaCard=" + fishka +
                '}';
    }

    /**
     * PromoCode is a non-static inner class holding the entered value and its errors. Its upd flag
     * has no getter and appears only in toString. errors stays null when the key is absent.
     */
    public class PromoCode implements Serializable {

        @SerializedName("upd")
        private boolean upd;

        @SerializedName("val")
        private String value;

        @SerializedName("errors")
        private List<ValidationError> errors;

        public List<ValidationError> getErrors() {
            return errors;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "Code{upd=" + upd + ", val='" + value + '\'' + ", error=" + errors + '}';
        }
    }

    /**
     * Links a discount block to a quote id with a sort order. Its toString prints only the quote
     * id.
     */
    public static class DisplayCondition implements Serializable {

        @SerializedName("quote_id")
        private String quoteId;

        @SerializedName("sort_order")
        private Integer sortOrder;

        public String getQuoteId() {
            return quoteId;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        @Override
        public String toString() {
            return "DisplayConditions{quoteId='" + quoteId + '\'' + '}';
        }
    }

    public static class CouponDiscount implements Serializable {

        @SerializedName("code")
        private PromoCode code;

        @SerializedName("display_conditions")
        private List<DisplayCondition> displayConditions;

        @SerializedName("applied_items")
        private List<CouponAppliedItem> appliedItems;

        @SerializedName("errors")
        private List<ValidationError> errors;

        /**
         * Returns a new empty list when none were parsed, so callers can iterate directly. A list
         * stored through setAppliedItems is returned as the same object, so later changes to that
         * list show through here.
         */
        public List<CouponAppliedItem> getAppliedItems() {
            return appliedItems != null ? appliedItems : new ArrayList<>();
        }

        public PromoCode getCode() {
            return code;
        }

        public List<DisplayCondition> getDisplayConditions() {
            return displayConditions;
        }

        /**
         * Exposes only the first error of the list, or null when the errors key was absent.
         */
        public ValidationError getError() {
            return errors != null ? errors.get(0) : null;
        }

        /**
         * The setters let client code replace the applied items, the entered code and the errors
         * in place on a parsed object.
         */
        public void setAppliedItems(List<CouponAppliedItem> appliedItems) {
            this.appliedItems = appliedItems;
        }

        public void setCode(PromoCode code) {
            this.code = code;
        }

        public void setErrors(List<ValidationError> errors) {
            this.errors = errors;
        }

        @Override
        public String toString() {
            return "Coupon{" +
                    "code=" + code +
                    ", displayConditions=" + displayConditions +
                    ", appliedItems=" + appliedItems +
                    ", error=" + errors +
                    '}';
        }

        /**
         * An applied coupon identified by its code and selected quote id. isNew carries no
         * SerializedName annotation and is set only through the constructors.
         */
        public static class CouponAppliedItem implements Serializable {
            @SerializedName("discount_amount")
            private int discountAmount;

            @SerializedName("sort_order")
            private String sortOrder;

            @SerializedName("code")
            private String code;

            @SerializedName("selected_quote_id")
            private String selectedQuoteId;

            private boolean isNew;

            /**
             * This form takes the isNew flag from the caller; the two-argument form below always
             * marks the item as not new.
             */
            public CouponAppliedItem(String code, String selectedQuoteId, boolean isNew) {
                this.code = code;
                this.selectedQuoteId = selectedQuoteId;
                this.isNew = isNew;
            }

            public CouponAppliedItem(String code, String selectedQuoteId) {
                this.code = code;
                this.selectedQuoteId = selectedQuoteId;
                isNew = false;
            }

            public String getCode() {
                return code;
            }

            public String getSelectedQuoteId() {
                return selectedQuoteId;
            }

            public boolean isNew() {
                return isNew;
            }

            /**
             * Compares only code and selectedQuoteId and ignores discountAmount, sortOrder and
             * isNew. So an item built locally with isNew true equals a parsed item with the same
             * code and quote id. Both fields are dereferenced directly, so each must be set on
             * this item.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                CouponAppliedItem that = (CouponAppliedItem) o;
                return code.equals(that.code) &&
                        selectedQuoteId.equals(that.selectedQuoteId);
            }

            /**
             * Hashes the same two fields that equals uses, so items that are equal also hash alike
             * and behave consistently in sets and maps.
             */
            @Override
            public int hashCode() {
                return Objects.hash(code.hashCode(), selectedQuoteId.hashCode());
            }

            @Override
            public String toString() {
                return "AppliedItems{" +
                        "code='" + code + '\'' +
                        ", discountAmount=" + discountAmount +
                        ", selectedQuoteId='" + selectedQuoteId + '\'' +
                        ", sortOrder='" + sortOrder + '\'' +
                        ", isNew=" + isNew +
                        '}';
            }
        }

    }

    /**
     * Mirrors the coupon block but adds a series promo code and a notification message. Its
     * applied items also carry a series.
     */
    public static class GiftCardDiscount implements Serializable {

        @SerializedName("code")
        private PromoCode code;

        @SerializedName("series")
        private PromoCode series;

        @SerializedName("notification")
        private GiftCardNotification notification;

        @SerializedName("display_conditions")
        private List<DisplayCondition> displayConditions;

        @SerializedName("applied_items")
        private List<GiftCardAppliedItem> appliedItems;

        @SerializedName("errors")
        private List<ValidationError> errors;

        /**
         * As for coupons, this returns a new empty list when nothing was parsed, and otherwise the
         * stored list itself.
         */
        public List<GiftCardAppliedItem> getAppliedItems() {
            return appliedItems != null ?  appliedItems: new ArrayList<>();
        }

        public PromoCode getCode() {
            return code;
        }

        public List<DisplayCondition> getDisplayConditions() {
            return displayConditions;
        }

        /**
         * Returns the first parsed error, or null when the errors key was absent.
         */
        public ValidationError getError() {
            return errors != null ? errors.get(0) : null;
        }

        public GiftCardNotification getNotification() {
            return notification;
        }

        public PromoCode getSeries() {
            return series;
        }

        public void setAppliedItems(List<GiftCardAppliedItem> appliedItems) {
            this.appliedItems = appliedItems;
        }

        @Override
        public String toString() {
            return "GiftCard{" +
                    "code=" + code +
                    ", series=" + series +
                    ", notification=" + notification +
                    ", displayConditions=" + displayConditions +
                    ", appliedItems=" + appliedItems +
                    ", error=" + errors +
                    '}';
        }

        /**
         * A message attached to the gift-card block. Only its message has a getter; code appears
         * in toString.
         */
        public class GiftCardNotification implements Serializable {

            @SerializedName("code")
            private String code;

            @SerializedName("message")
            private String message;

            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "Notification{code='" + code + '\'' + ", message='" + message + '\'' + '}';
            }
        }

        /**
         * An applied gift card identified by code, series and selected quote id. The non-annotated
         * isNew flag comes only from the constructors, and the three-argument form sets it to
         * false.
         */
        public static class GiftCardAppliedItem implements Serializable {

            @SerializedName("sort_order")
            private String sortOrder;

            @SerializedName("code")
            private String code;

            @SerializedName("series")
            private String series;

            @SerializedName("selected_quote_id")
            private String selectedQuoteId;

            private boolean isNew;

            public GiftCardAppliedItem(String code, String series, String selectedQuoteId, boolean isNew) {
                this.code = code;
                this.series = series;
                this.selectedQuoteId = selectedQuoteId;
                this.isNew = isNew;
            }

            public GiftCardAppliedItem(String code, String series, String selectedQuoteId) {
                this.code = code;
                this.series = series;
                this.selectedQuoteId = selectedQuoteId;
                isNew = false;
            }

            public String getCode() {
                return code;
            }

            public String getSelectedQuoteId() {
                return selectedQuoteId;
            }

            public String getSeries() {
                return series;
            }

            public boolean isNew() {
                return isNew;
            }

            /**
             * All three of code, selectedQuoteId and series must match. Two cards with the same
             * code and quote id but different series count as different items.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                GiftCardAppliedItem that = (GiftCardAppliedItem) o;
                return code.equals(that.code) &&
                        selectedQuoteId.equals(that.selectedQuoteId) &&
                        series.equals(that.series);
            }

            /**
             * Combines the same three fields that equals compares, which keeps hashing consistent
             * with equality.
             */
            @Override
            public int hashCode() {
                return Objects.hash(code.hashCode(), selectedQuoteId.hashCode(), series.hashCode());
            }

            @Override
            public String toString() {
                return "AppliedItems{" +
                        "code='" + code + '\'' +
                        ", series='" + series + '\'' +
                        ", selectedQuoteId='" + selectedQuoteId + '\'' +
                        ", sortOrder='" + sortOrder + '\'' +
                        '}';
            }
        }
    }
}
