/*
 * Dismissible contract for an order screen. It receives cart items, default delivery and payment
 * methods, bill and credit details, and separate error and notification lists of ValidationError.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.ContactInfo;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.OrderSum;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.ShippingInfo;
import allo.ua.ui.checkout.models.ValidationError;

import java.util.List;

import mvp.Dismissible;

public interface OrderView extends Dismissible {
    void onEditorDone();

    void setBillData(PaymentData.PaymentDetails.BillInfo billInfo);

    void setDefaultDeliveryMethod(ShippingInfo shippingInfo);

    void setDefaultPaymentMethod(PaymentData paymentData);

    void setOrderItems(List<CartProduct> list);

    void setOrdersErrors(List<ValidationError> list);

    void setOrdersNotification(List<ValidationError> list);

    void showOrderLabel(String orderNumber, String url);

    /**
     * Takes the ShippingInfo together with the item list, unlike setOrderItems, which takes the
     * items alone.
     */
    void showLastItemInfo(List<CartProduct> list, ShippingInfo shippingInfo);

    /**
     * The item count is an int, passed alongside the OrderSum of the order.
     */
    void showExpandHeader(int itemCount, OrderSum orderSum);

    /**
     * Passes contact info, order acceleration, VisaInfo and the quote id together in one call.
     */
    void showDontCallMe(ContactInfo contactInfo, OrderResponse.OrderAcceleration orderAcceleration, PaymentData.PaymentDetails.VisaInfo visaInfo, String quoteId);

    void setCreditData(PaymentData.PaymentDetails.CreditData creditData);
}
