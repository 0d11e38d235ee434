/*
 * Body of a credit request, with Gson names for city, cart, customer, amounts, period, bank, code,
 * sign and time. Values go in only through setters, and nothing here checks or derives them. The
 * boxed numeric fields stay null until set, and Gson by default leaves null fields out of the JSON
 * it writes.
 */
package allo.ua.data.models.credit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCredit {

    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("city_id")
    private Long cityId;
    @SerializedName("initial_fee")
    private Integer initialFee;
    @Expose
    @SerializedName("order_amount")
    private Integer orderAmount;
    @Expose
    @SerializedName("period")
    private String period;
    @Expose
    @SerializedName("cart_id")
    private Long cartId;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("application_id")
    private String applicationId;
    /**
     * sign and time are stored exactly as given; nothing in this class computes or checks them.
     */
    @Expose
    @SerializedName("sign")
    private String sign;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("bank")
    private String bank;

    public RequestCredit() {
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getBank() {
        return bank;
    }

    public Long getCartId() {
        return cartId;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getInitialFee() {
        return initialFee;
    }

    public Integer getOrderAmount() {
        return orderAmount;
    }

    public String getPeriod() {
        return period;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setInitialFee(Integer initialFee) {
        this.initialFee = initialFee;
    }

    public void setOrderAmount(Integer orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
