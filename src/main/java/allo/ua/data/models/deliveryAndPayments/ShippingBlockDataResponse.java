/*
 * Wraps a single ShippingBlockResult read from the result key and exposes its exchange and
 * returns, guarantee, legal, payment, shipping and free-shipping data through one-line getters and
 * setters that forward to it, so callers never touch the nested object. The response keeps no copy
 * of these values, and every read and write goes to that one result instance.
 */
package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.util.ArrayList;

public class ShippingBlockDataResponse extends BaseResponse {
    @SerializedName("result")
    private ShippingBlockResult result;

    public ShippingBlockDataResponse() {
        // Starting with an empty result lets every forwarding getter return nulls and false
        // instead of throwing when nothing has been set.
        this.result = new ShippingBlockResult();
    }

    public ExchangeReturns getExchangeReturns() {
        return result.getExchangeReturns();
    }

    public ExchangeReturns getGuarantee(){ return result.getGuarantee();}

    public LegalInfo getLegalInfo() {
        return result.getLegalInfo();
    }

    public ArrayList<PaymentMethodModel> getPaymentMethods() {
        return result.getPaymentMethods();
    }

    public ShippingMethodOld getShippingMethods() {
        return result.getShippingMethods();
    }

    public boolean isFreeShipping() {
        return result.isFreeShipping();
    }

    public void setExchangeReturns(ExchangeReturns exchangeReturns) {
        result.setExchangeReturns(exchangeReturns);
    }

    public void setGuarantee(ExchangeReturns guarantee) {
        result.setGuarantee(guarantee);
    }

    public void setLegalInfo(LegalInfo legalInfo) {
        result.setLegalInfo(legalInfo);
    }

    public void setPaymentMethods(ArrayList<PaymentMethodModel> paymentMethods) {
        result.setPaymentMethods(paymentMethods);
    }

    public void setShippingMethods(ShippingMethodOld shippingMethods) {
        result.setShippingMethods(shippingMethods);
    }
}
