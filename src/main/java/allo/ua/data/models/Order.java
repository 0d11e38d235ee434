/*
 * Deprecated order model that combines checkout choices made in the app with data returned by the
 * server. The first five fields have neither @Expose nor @SerializedName, while the annotated
 * fields map to server JSON keys. Payment data for several providers sits side by side in separate
 * nullable fields. The copy constructor builds a new order from another one field by field, and
 * the two share every referenced object.
 */
package allo.ua.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Order implements Serializable {

    public Order() {
    }

    private City city;
    private PaymentKindAndDeliveryVariant paymentKind;
    private PaymentKindAndDeliveryVariant deliveryVariant;
    private Address address;
    private Discount discount;

    @Expose
    @SerializedName(value = "order_id")
    private Long orderId;
    @Expose
    @SerializedName(value = "string_id")
    private String stringId;
    @Expose
    @SerializedName(value = "product_ids")
    private List<String> productIds = new ArrayList<>();
    @Expose
    @SerializedName(value = "items_count")
    private Integer itemsCount;
    @SerializedName(value = "privatpartly_data")
    private PrivatpartlyData privatpartlyData;
    /**
     * total and itemsCount are boxed Integers, so they read as null, not 0, when the JSON omits
     * them.
     */
    @Expose
    @SerializedName(value = "total")
    private Integer total;
    @Expose
    @SerializedName(value = "shipping_city")
    private String shippingCity;
    @Expose
    @SerializedName(value = "shipping_street")
    private String shippingStreet;
    @Expose
    @SerializedName(value = "shipping_method")
    private String shippingMethod;
    @SerializedName(value = "wayforpay_data")
    private WayForPayData wayForPayData;
    @SerializedName(value = "liqpay_data")
    private LiqPayData liqPayData;
    @SerializedName(value = "masterpass_data")
    private MasterpassPayData masterassForPayData;


    public Address getAddress() {
        return address;
    }

    public City getCity() {
        return city;
    }

    public PaymentKindAndDeliveryVariant getDeliveryVariant() {
        return deliveryVariant;
    }

    public Discount getDiscount() {
        return discount;
    }

    public Integer getItemsCount() {
        return itemsCount;
    }

    public LiqPayData getLiqPayData() {
        return liqPayData;
    }

    public MasterpassPayData getMasterassForPayData() {
        return masterassForPayData;
    }

    public Long getOrderId() {
        return orderId;
    }

    public PaymentKindAndDeliveryVariant getPaymentKind() {
        return paymentKind;
    }

    public PrivatpartlyData getPrivatpartlyData() {
        return privatpartlyData;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getShippingStreet() {
        return shippingStreet;
    }

    public String getStringId() {
        return stringId;
    }

    public Integer getTotal() {
        return total;
    }

    public WayForPayData getWayForPayData() {
        return wayForPayData;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setDeliveryVariant(PaymentKindAndDeliveryVariant deliveryVariant) {
        this.deliveryVariant = deliveryVariant;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setItemsCount(Integer itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setLiqPayData(LiqPayData liqPayData) {
        this.liqPayData = liqPayData;
    }

    public void setMasterassForPayData(MasterpassPayData masterassForPayData) {
        this.masterassForPayData = masterassForPayData;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPaymentKind(PaymentKindAndDeliveryVariant paymentKind) {
        this.paymentKind = paymentKind;
    }

    public void setPrivatpartlyData(PrivatpartlyData privatpartlyData) {
        this.privatpartlyData = privatpartlyData;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public void setShippingCity(String shippingCity) {
        this.shippingCity = shippingCity;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setShippingStreet(String shippingStreet) {
        this.shippingStreet = shippingStreet;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setWayForPayData(WayForPayData wayForPayData) {
        this.wayForPayData = wayForPayData;
    }

    /**
     * A shallow copy: every field takes prevOrder's getter value, so both orders share the same
     * City, Address, discount, payment data objects and productIds list, and a change made through
     * one shows in the other. A null prevOrder throws NullPointerException at the first getter
     * call.
     */
    public Order(Order prevOrder) {
        city = prevOrder.getCity();
        paymentKind = prevOrder.getPaymentKind();
        deliveryVariant = prevOrder.getDeliveryVariant();
        address = prevOrder.getAddress();
        discount = prevOrder.getDiscount();
        orderId = prevOrder.getOrderId();
        stringId = prevOrder.getStringId();
        productIds = prevOrder.getProductIds();
        itemsCount = prevOrder.getItemsCount();
        privatpartlyData = prevOrder.getPrivatpartlyData();
        total = prevOrder.getTotal();
        shippingCity = prevOrder.getShippingCity();
        shippingStreet = prevOrder.getShippingStreet();
        shippingMethod = prevOrder.getShippingMethod();
        wayForPayData = prevOrder.getWayForPayData();
        liqPayData = prevOrder.getLiqPayData();
        masterassForPayData = prevOrder.getMasterassForPayData();
    }
}
