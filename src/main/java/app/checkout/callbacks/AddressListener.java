/*
 * Address add and remove callbacks, each given a coupon applied item under a parameter named
 * expiredCoupons.
 */
package app.checkout.callbacks;

import allo.ua.ui.checkout.models.Discount;

public interface AddressListener {
    void onAddressAdded(Discount.CouponDiscount.CouponAppliedItem expiredCoupons);

    void onAddressRemoved(Discount.CouponDiscount.CouponAppliedItem expiredCoupons);
}
