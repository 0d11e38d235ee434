/*
 * Holds one order as Gson reads it from the server's JSON, with each field mapped to its key by
 * @SerializedName. Amounts are doubles, while dates and status values stay as raw strings. Keys
 * missing from the JSON leave the Java defaults (0, false, null). Most fields are public and can
 * be changed directly as well as through the setters; the private ones are reachable only through
 * accessors. Because the class implements Serializable, Java serialization of an instance also
 * needs ItemInfo and BrokerMessage to be serializable.
 */
package allo.ua.data.models.cabinet;

import allo.ua.data.models.BrokerMessage;

import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class Order implements Serializable {

	/**
	 * Kept as the server's text; nothing here parses it into a date.
	 */
	@SerializedName("created_at")
	public String dateAndTimeOfCreate;

	/**
	 * Stored exactly as sent; it is not computed from subtotal, discount_amount and
	 * shipping_amount.
	 */
	@SerializedName("total")
	public double totalPrice;

	@SerializedName("state")
	public String orderStatus;

	/**
	 * Numeric identifier from order_id; stringID below holds a separate text identifier taken from
	 * string_id.
	 */
	@SerializedName("order_id")
	public long orderID;

	/**
	 * List of ordered products; it stays null when the key is absent, so callers of getItems must
	 * handle null.
	 */
	@SerializedName("product")
	public ArrayList<ItemInfo> items;

	/**
	 * Stored as sent under qty_ordered and not derived from the size of items.
	 */
	@SerializedName("qty_ordered")
	public int numberOfProducts;

	@SerializedName("delivery_date")
	public String deliveryDate;

	@SerializedName("success")
	public boolean isSuccess;

	@SerializedName("string_id")
	public String stringID;

	@SerializedName("discount_amount")
	public double discountAmount;

	@SerializedName("payment_method")
	private String paymentMethod;

	@SerializedName("subtotal")
	public double subtotal;

	@SerializedName("shipping_description")
	public String shippingDescription;

	@SerializedName("shipping_amount_label")
	public String shippingAmountLabel;

	@SerializedName("code_state")
	public String codeState;

	@SerializedName("has_route_details")
	private boolean hasRouteDetails;

	@SerializedName("shipping_amount")
	public double shippingAmount;

	@SerializedName("state_credit")
	private String stateCredit;

	/**
	 * Despite its name, this holds a broker message object, and only whether it is null is
	 * exposed, through getIsAlloCredit.
	 */
	@SerializedName("broker_message")
	private BrokerMessage isAllCredit;

	@SerializedName("can_pay_order")
	private boolean canPayOrder;

	@SerializedName("e_check")
	private String eCheck;

	public String getCodeState() {
		return codeState;
	}

	public String getDateAndTimeOfCreate() {
		return dateAndTimeOfCreate;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * True whenever broker_message was present and non-null in the JSON, whatever it contains; for
	 * example, an empty object {} still gives true.
	 */
	public boolean getIsAlloCredit() {
		return isAllCredit != null;
	}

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

	public String getStateCredit() {
		return stateCredit;
	}

	public String getStringID() {
		return stringID;
	}

	public double getSubtotal() {
		return subtotal;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String geteCheck() {
		return eCheck;
	}

	public boolean isCanPayOrder() {
		return canPayOrder;
	}

	public boolean isHasRouteDetails() {
		return hasRouteDetails;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setCanPayOrder(boolean canPayOrder) {
		this.canPayOrder = canPayOrder;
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

	public void seteCheck(String eCheck) {
		this.eCheck = eCheck;
	}

}
