/*
 * Holds one order as Gson reads it from a JSON response. Each field is filled from the key in its
 * SerializedName annotation, and keys missing from the payload leave fields at Java defaults
 * (null, 0, 0.0, false). Most fields are public and also have a getter and setter, so callers may
 * read either way, and both touch the same storage. Java serialization of an order also writes its
 * items list and broker message object, so those types take part in it.
 */
package allo.ua.data.models.order;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BrokerMessage;
import allo.ua.data.models.cabinet.ItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {
    @SerializedName("state_credit")
    private String stateCredit;
    @SerializedName("e_check")
    private String eCheck;
    /**
     * The public field and isSuccess() read the same value. Gson sets it from the "success" key,
     * and it stays false when the key is absent.
     */
    @SerializedName("success")
    public boolean isSuccess;
    @SerializedName("order_id")
    public long orderID;
    @SerializedName("code_state")
    public String codeState;
    @SerializedName("state")
    public String orderStatus;
    @SerializedName("has_route_details")
    private boolean hasRouteDetails;
    @SerializedName("shipping_amount")
    public double shippingAmount;
    @SerializedName("shipping_amount_label")
    public String shippingAmountLabel;
    @SerializedName("subtotal")
    public double subtotal;
    @SerializedName("discount_amount")
    public double discountAmount;
    /**
     * Stored as received. No method derives it from subtotal, shippingAmount or discountAmount, so
     * setting any of those leaves this value unchanged.
     */
    @SerializedName("total")
    public double totalPrice;
    @SerializedName("shipping_description")
    public String shippingDescription;
    @SerializedName("string_id")
    public String stringID;
    /**
     * Kept as the raw string from created_at; this class does no parsing or time zone handling on
     * it.
     */
    @SerializedName("created_at")
    public String dateAndTimeOfCreate;
    /**
     * Null when the product key is absent, so callers of getItems must check for null before
     * iterating.
     */
    @SerializedName("product")
    public ArrayList<ItemInfo> items;
    /**
     * Comes from qty_ordered and is not computed from items, so it can differ from items.size().
     */
    @SerializedName("qty_ordered")
    public int numberOfProducts;
    @SerializedName("delivery_date")
    public String deliveryDate;
    @SerializedName("payment_method")
    private String paymentMethod;
    /**
     * Only its presence matters here. getIsAlloCredit tests it for null, and no getter exposes the
     * object itself.
     */
    @SerializedName("broker_message")
    private BrokerMessage isAllCredit;
    /**
     * Private, like hasRouteDetails and paymentMethod, so it is reachable only through
     * isCanPayOrder and setCanPayOrder.
     */
    @SerializedName("can_pay_order")
    private boolean canPayOrder;


    public String getStateCredit()
    {
        return stateCredit;
    }
    public String getStringID()
    {
        return stringID;
    }
    public String geteCheck()
    {
        return eCheck;
    }
    public void seteCheck(String e) { eCheck = e; }

    public boolean isCanPayOrder() {
        return canPayOrder;
    }

    public String getCodeState()
    {
        return codeState;
    }

    public boolean isHasRouteDetails()
    {
        return hasRouteDetails;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getDateAndTimeOfCreate()
    {
        return dateAndTimeOfCreate;
    }
    public String getDeliveryDate()
    {
        return deliveryDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * True whenever broker_message was in the payload, even as an empty object {}, which Gson
     * turns into a non-null instance. False when the key is absent or null.
     */
    public boolean getIsAlloCredit() { return isAllCredit != null; }

    public ArrayList<ItemInfo> getItems() {
        return items;
    }

    public int getNumberOfProducts() {
        return numberOfProducts;
    }

    public long getOrderID() {
        return orderID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public String getShippingAmountLabel() {
        return shippingAmountLabel;
    }

    public String getShippingDescription() {
        return shippingDescription;
    }



    public double getSubtotal() {
        return subtotal;
    }

    public double getTotalPrice() {
        return totalPrice;
    }


    public void setCodeState(String codeState) {
        this.codeState = codeState;
    }

    public void setDateAndTimeOfCreate(String dateAndTimeOfCreate) {
        this.dateAndTimeOfCreate = dateAndTimeOfCreate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setHasRouteDetails(boolean hasRouteDetails) {
        this.hasRouteDetails = hasRouteDetails;
    }

    public void setCanPayOrder(boolean canPayOrder) {
        this.canPayOrder = canPayOrder;
    }

    public void setItems(ArrayList<ItemInfo> items) {
        this.items = items;
    }

    public void setNumberOfProducts(int numberOfProducts) {
        this.numberOfProducts = numberOfProducts;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setShippingAmountLabel(String shippingAmountLabel) {
        this.shippingAmountLabel = shippingAmountLabel;
    }

    public void setShippingDescription(String shippingDescription) {
        this.shippingDescription = shippingDescription;
    }

    public void setStateCredit(String stateCredit) {
        this.stateCredit = stateCredit;
    }

    public void setStringID(String stringID) {
        this.stringID = stringID;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }


}
