/*
 * Serializable payload of the shipping block, which Gson maps from the exchange_returns,
 * guarantee, legal_information, payment_methods, shipping_methods and show_free_shipping_banner
 * keys. The same ExchangeReturns type serves both the exchange-and-returns block and the guarantee
 * block. Getters hand back the stored references, so changes made to the returned payment list
 * show up here.
 */
package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShippingBlockResult implements Serializable {
    @SerializedName("exchange_returns")
    private ExchangeReturns ExchangeReturns;
    @SerializedName("guarantee")
    private ExchangeReturns guarantee;
    @SerializedName("legal_information")
    private LegalInfo legalInfo;
    @SerializedName("payment_methods")
    private ArrayList<PaymentMethodModel> paymentMethods;
    @SerializedName("shipping_methods")
    private ShippingMethodOld shippingMethods;
    @SerializedName("show_free_shipping_banner")
    private boolean freeShipping;

    /**
     * Every field starts as null or false until deserialization or the setters fill it.
     */
    public ShippingBlockResult() {
    }

    public ExchangeReturns getExchangeReturns() {
        return ExchangeReturns;
    }

    public ExchangeReturns getGuarantee() {
        return guarantee;
    }

    public LegalInfo getLegalInfo() {
        return legalInfo;
    }

    public ArrayList<PaymentMethodModel> getPaymentMethods() {
        return paymentMethods;
    }

    public ShippingMethodOld getShippingMethods() {
        return shippingMethods;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public void setExchangeReturns(ExchangeReturns exchangeReturns) {
        this.ExchangeReturns = exchangeReturns;
    }

    public void setGuarantee(ExchangeReturns guarantee) {
        this.guarantee = guarantee;
    }

    public void setLegalInfo(LegalInfo legalInfo) {
        this.legalInfo = legalInfo;
    }

    public void setPaymentMethods(ArrayList<PaymentMethodModel> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setShippingMethods(ShippingMethodOld shippingMethods) {
        this.shippingMethods = shippingMethods;
    }
}
