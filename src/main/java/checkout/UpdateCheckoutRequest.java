/*
 * Assembles the body of a checkout update: customer data, a list of OrderRequest, the current
 * step, discounts, agreement flags and whether the order is submitted. newBuilder creates the
 * request along with an inner builder bound to it. The builder writes through package-private
 * static setters, and build returns that same object without checks. discount turns a Discount
 * model into a DiscountRequest by copying coupons, gift cards, fishka payment data and loyalty
 * data in turn.
 */
package checkout;

import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.DiscountRequest;
import allo.ua.ui.checkout.models.PaymentRequest;

import com.google.gson.annotations.SerializedName;

import checkout2.OrderMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateCheckoutRequest implements Serializable {
    @SerializedName("customer_data")
    private CustomerDataRequest     customerData;
    @SerializedName("orders")
    private List<OrderRequest>      orders;
    /**
     * A primitive, so it is sent as 0 when currentStep is never called.
     */
    @SerializedName("current_step")
    private int                     currentStep;
    @SerializedName("discount")
    private DiscountRequest         discount;
    @SerializedName("mini_cart")
    private AgreementsRequest       miniCart;
    @SerializedName("submit_order")
    private boolean                 submitOrder;

    /**
     * These static setters take the target request explicitly, and the inner builder passes
     * UpdateCheckoutRequest.this.
     */
    static void setCurrentStep(UpdateCheckoutRequest request, int currentStep) { request.currentStep = currentStep; }
    static void setCustomerData(UpdateCheckoutRequest request, CustomerDataRequest data) { request.customerData = data; }
    static void setDiscount(UpdateCheckoutRequest request, DiscountRequest data) { request.discount = data; }
    static void setMiniCart(UpdateCheckoutRequest request, AgreementsRequest data) { request.miniCart = data; }
    /**
     * Takes a raw List, so the element type is not checked here. The builder passes a
     * List<OrderRequest>.
     */
    static void setOrders(UpdateCheckoutRequest request, List orders) { request.orders = orders; }
    static void setSubmitOrder(UpdateCheckoutRequest request, boolean value) { request.submitOrder = value; }

    public static UpdateCheckoutBuilder newBuilder() {
        return new UpdateCheckoutRequest().new UpdateCheckoutBuilder();
    }

    public boolean isSubmitOrder() {
        return submitOrder;
    }

    @Override
    public String toString() {
        // Lists every field except miniCart.
        return "UpdateCheckoutRequest{" +
                "customerData=" + customerData +
                ", orders=" + orders +
                ", currentStep=" + currentStep +
                ", discont=" + discount +
                ", submitOrder=" + submitOrder +
                '}';
    }

    /**
     * Most calls can be chained, but discount and agreements return void and so end a chain. Each
     * call writes to the enclosing request at once.
     */
    public class UpdateCheckoutBuilder {

        private UpdateCheckoutBuilder() {
        }

        public UpdateCheckoutBuilder currentStep(int currentStep) {
            setCurrentStep(UpdateCheckoutRequest.this, currentStep);
            return this;
        }

        public UpdateCheckoutBuilder customerData(CustomerDataRequest customerDataRequest) {
            // customerDataRequest must not be null. An all-empty one, such as no name, phone or
            // email with city id 0, is stored as null through nonEmptyOrNull.
            setCustomerData(UpdateCheckoutRequest.this, customerDataRequest.nonEmptyOrNull());
            return this;
        }

        public void discount(Discount promoData){
            // A null Discount leaves any earlier discount in place rather than clearing it.
            if (promoData == null)
                return;

            // A new DiscountRequest is filled in four steps, each skipped when its part of
            // promoData is null. The result is stored even when all four were skipped.
            DiscountRequest discount = new DiscountRequest();
            applyCoupons(discount, promoData);
            applyGiftCards(discount, promoData);
            applyFishka(discount, promoData);
            applyLoyalty(discount, promoData);

            setDiscount(UpdateCheckoutRequest.this, discount);
        }

        public void agreements(Boolean creditAgreement, Boolean adultConfirmationAgreement, Boolean involvedAgreement){
            // Each call replaces the earlier flags, and null values are passed through as they
            // are.
            setMiniCart(UpdateCheckoutRequest.this, new AgreementsRequest(creditAgreement, adultConfirmationAgreement, involvedAgreement));
        }

        public  UpdateCheckoutBuilder orders(List<OrderRequest> ordersModels) {
            setOrders(UpdateCheckoutRequest.this, ordersModels);
            return this;
        }


        public UpdateCheckoutBuilder submitOrder(boolean submit) {
            setSubmitOrder(UpdateCheckoutRequest.this, submit);
            return this;
        }



        public UpdateCheckoutRequest build() {
            // Returns the request the builder has been writing to, so later builder calls still
            // change it.
            return UpdateCheckoutRequest.this;
        }

        private void applyCoupons(DiscountRequest discount, Discount promoData) {
            if (promoData.getCoupon() == null)
                return;
            // Each applied coupon becomes one CouponRequest with its code, selected quote id and
            // new flag, in list order.
            List<Discount.CouponDiscount.CouponAppliedItem> couponAppliedItemList = promoData.getCoupon().getAppliedItems();
            List<DiscountRequest.CouponRequest> couponRequestList = new ArrayList<>();
            for (Discount.CouponDiscount.CouponAppliedItem item : couponAppliedItemList)
                couponRequestList.add(new DiscountRequest.CouponRequest(item.getCode(), item.getSelectedQuoteId(), item.isNew()));
            discount.setCoupon(couponRequestList);
        }

        private void applyGiftCards(DiscountRequest discount, Discount promoData) {
            if (promoData.getGiftCard() == null)
                return;
            // Works like coupons, but each GiftCardRequest also carries the card series.
            List<Discount.GiftCardDiscount.GiftCardAppliedItem> giftCardAppliedItemList = promoData.getGiftCard().getAppliedItems();
            List<DiscountRequest.GiftCardRequest> giftCardRequestList = new ArrayList<>();
            for (Discount.GiftCardDiscount.GiftCardAppliedItem item : giftCardAppliedItemList)
                giftCardRequestList.add(new DiscountRequest.GiftCardRequest(item.getSeries(), item.getCode(), item.getSelectedQuoteId(), item.isNew()));
            discount.setGiftCard(giftCardRequestList);
        }

        private void applyFishka(DiscountRequest discount, Discount promoData) {
            if (promoData.getFishka() == null)
                return;
            // A missing status is sent as an empty string, while a missing points value becomes
            // null. The status text is taken from getStaus on the status object.
            String status = promoData.getFishka().getStatus() == null ? "" : promoData.getFishka().getStatus().getStaus();
            discount.setFishka(new PaymentRequest(status, promoData.getFishka().getQuoteId(), promoData.getFishka().getCardNumber(),
                    promoData.getFishka().getUsePoints() == null ? null : promoData.getFishka().getUsePoints().getValue()));
        }

        private void applyLoyalty(DiscountRequest discount, Discount promoData) {
            if (promoData.getLoyalty() == null)
                return;
            // Conversion to the order model is left to OrderMapper.
            OrderMapper orderMapper = new OrderMapper();
            discount.setLoyalty(orderMapper.toOrderModel(promoData.getLoyalty()));
        }
    }
}
