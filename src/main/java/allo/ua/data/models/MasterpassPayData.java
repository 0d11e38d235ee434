/*
 * Plain holder for a payment request's parameters: amount and currency, client details, merchant
 * settings, order identifiers, per-product lists and several URLs. It has no Gson annotations, so
 * with Gson's default naming each field maps to a JSON key equal to its Java name, such as
 * order_desc or merchantSignature. Every accessor only stores or returns a value, with no
 * validation, conversion or defaulting. The class is Serializable so an instance can be passed
 * along whole.
 */
package allo.ua.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MasterpassPayData implements Serializable {

    /**
     * An int with no unit recorded alongside it; the currency is held separately in currency.
     */
    private int amount;
    private String clientCity;
    private String clientEmail;
    private String clientFirstName;
    private String clientLastName;
    /**
     * Held as a long, so only the numeric value survives: a leading zero or a plus sign in the
     * written number cannot be represented.
     */
    private long clientPhone;
    private String currency;
    private String language;
    private String merchantAccount;
    private String merchantAuthType;
    private String merchantDomainName;
    /**
     * Stored and returned unchanged. This class neither computes nor checks the signature.
     */
    private String merchantSignature;
    private String merchantTransactionSecureType;
    private String merchantTransactionType;
    /**
     * A long with no unit recorded here, and this class never converts it to or from a date.
     */
    private long orderDate;
    /**
     * orderReference is a long, unlike the string identifiers elsewhere in the model.
     */
    private long orderReference;
    /**
     * The only snake_case field, so under default naming its JSON key is order_desc while the
     * others use camelCase. Its accessors keep the underscore as well.
     */
    private String order_desc;
    private String paymentSystems;
    /**
     * productCount, productName and productPrice are three independent lists, and nothing here
     * keeps their lengths equal or links index i of one to index i of another. They are null until
     * set, and their getters return the stored lists themselves, so changes a caller makes to a
     * returned list show up in this object.
     */
    private ArrayList<Integer> productCount;
    private ArrayList<String> productName;
    private ArrayList<Integer> productPrice;
    private String returnUrl;
    private String serviceUrl;
    private long userId;
    /**
     * returnUrl, serviceUrl and url are separate strings, and no relation between them is
     * enforced.
     */
    private String url;

    public int getAmount() {
        return amount;
    }

    public String getClientCity() {
        return clientCity;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getClientFirstName() {
        return clientFirstName;
    }

    public String getClientLastName() {
        return clientLastName;
    }

    public long getClientPhone() {
        return clientPhone;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public String getMerchantAuthType() {
        return merchantAuthType;
    }

    public String getMerchantDomainName() {
        return merchantDomainName;
    }

    public String getMerchantSignature() {
        return merchantSignature;
    }

    public String getMerchantTransactionSecureType() {
        return merchantTransactionSecureType;
    }

    public String getMerchantTransactionType() {
        return merchantTransactionType;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public long getOrderReference() {
        return orderReference;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public String getPaymentSystems() {
        return paymentSystems;
    }

    public ArrayList<Integer> getProductCount() {
        return productCount;
    }

    public ArrayList<String> getProductName() {
        return productName;
    }

    public ArrayList<Integer> getProductPrice() {
        return productPrice;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getUrl() {
        return url;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    public void setClientLastName(String clientLastName) {
        this.clientLastName = clientLastName;
    }

    public void setClientPhone(long clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMerchantAccount(String merchantAccount) {
        this.merchantAccount = merchantAccount;
    }

    public void setMerchantAuthType(String merchantAuthType) {
        this.merchantAuthType = merchantAuthType;
    }

    public void setMerchantDomainName(String merchantDomainName) {
        this.merchantDomainName = merchantDomainName;
    }

    public void setMerchantSignature(String merchantSignature) {
        this.merchantSignature = merchantSignature;
    }

    public void setMerchantTransactionSecureType(String merchantTransactionSecureType) {
        this.merchantTransactionSecureType = merchantTransactionSecureType;
    }

    public void setMerchantTransactionType(String merchantTransactionType) {
        this.merchantTransactionType = merchantTransactionType;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderReference(long orderReference) {
        this.orderReference = orderReference;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public void setPaymentSystems(String paymentSystems) {
        this.paymentSystems = paymentSystems;
    }

    public void setProductCount(ArrayList<Integer> productCount) {
        this.productCount = productCount;
    }

    public void setProductName(ArrayList<String> productName) {
        this.productName = productName;
    }

    public void setProductPrice(ArrayList<Integer> productPrice) {
        this.productPrice = productPrice;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
