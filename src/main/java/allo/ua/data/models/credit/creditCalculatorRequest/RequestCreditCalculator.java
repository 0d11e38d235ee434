/*
 * Builds the credit calculator request body. It carries three identifying strings (application_id,
 * sign, time), the order amount and period as Integers, and the product parameters as a nested
 * Data object under the "data" key. Gson serializes the nested object recursively, so data must be
 * set before serialization for those parameters to appear; a null data is left out under default
 * settings.
 */
package allo.ua.data.models.credit.creditCalculatorRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCreditCalculator {

    @SerializedName("application_id")
    @Expose
    private String applicationId;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Declared Integer, so this field cannot carry an order amount with a fractional part.
     */
    @SerializedName("order_amount")
    @Expose
    private Integer orderAmount;

    @SerializedName("period")
    @Expose
    private Integer period;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("time")
    @Expose
    private String time;

    public String getApplicationId() {
        return applicationId;
    }

    public Data getData() {
        return data;
    }

    public Integer getOrderAmount() {
        return orderAmount;
    }

    public Integer getPeriod() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setOrderAmount(Integer orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
