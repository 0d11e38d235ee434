/*
 * Describes one shipping option, read from JSON keys such as method_name, price and tooltip, or
 * built directly with the full constructor. It carries the method's name, type and code, its price
 * text, data for showing the delivery period, the delivery block label and priority, a tooltip, an
 * additional-info flag and two working_without_light strings. The delivery-period flag is held as
 * an int that matches the numeric show_delivery_period value, while callers read and write it only
 * as a boolean.
 */
package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingMethodData implements Serializable {
    @SerializedName("method_name")
    private String methodName;
    @SerializedName("method_type")
    private String methodType;
    @SerializedName("price")
    private String price;
    @SerializedName("show_delivery_period")
    private int showDeliveryPeriod;
    @SerializedName("delivery_period_text")
    private String deliveryPeriodText;
    /**
     * The JSON key and the field keep the underscore name; getMethodCode and setMethodCode are its
     * accessors.
     */
    @SerializedName("method_code")
    private String method_code;
    @SerializedName("delivery_block_label")
    private String deliveryBlockLabel;
    @SerializedName("delivery_block_priority")
    private int deliveryBlockPriority;
    @SerializedName("tooltip")
    private ShippingTooltip tooltip;
    @SerializedName("add_additional_info")
    private boolean addAdditionalInfo;
    @SerializedName("working_without_light")
    private String workingWithoutLight;
    /**
     * Like tooltip, addAdditionalInfo and workingWithoutLight, this has no setter, so it changes
     * only through the constructor's last argument, named text, or through deserialization.
     */
    @SerializedName("working_without_light_informer")
    private String workingWithoutLightInformer;

    /**
     * Leaves the strings and tooltip null, both ints 0 and addAdditionalInfo false, so
     * isShowDeliveryPeriod reports false until it is set.
     */
    public ShippingMethodData() {
    }

    // showDeliveryPeriod is stored as 1 or 0; text is stored as the informer
    public ShippingMethodData(String methodName, String methodType, String price, boolean showDeliveryPeriod,
            String deliveryPeriodText, String method_code, String deliveryBlockLabel, int deliveryBlockPriority,
            ShippingTooltip tooltip, boolean addAdditionalInfo, String workingWithoutLight, String text) {
        this.methodName = methodName;
        this.methodType = methodType;
        this.price = price;
        // Example: true stores 1 and false stores 0, the only two values this class itself writes.
        this.showDeliveryPeriod = showDeliveryPeriod ? 1 : 0;
        this.deliveryPeriodText = deliveryPeriodText;
        this.method_code = method_code;
        this.deliveryBlockLabel = deliveryBlockLabel;
        this.deliveryBlockPriority = deliveryBlockPriority;
        this.tooltip = tooltip;
        this.addAdditionalInfo = addAdditionalInfo;
        this.workingWithoutLight = workingWithoutLight;
        this.workingWithoutLightInformer = text;
    }

    public String getDeliveryBlockLabel() {
        return deliveryBlockLabel;
    }

    public int getDeliveryBlockPriority() {
        return deliveryBlockPriority;
    }

    public String getDeliveryPeriodText() {
        return deliveryPeriodText;
    }

    public String getMethodCode() {
        return method_code;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getMethodType() {
        return methodType;
    }

    public String getPrice() {
        return price;
    }

    public ShippingTooltip getTooltip() {
        return tooltip;
    }

    public String getWorkingWithoutLight() {
        return workingWithoutLight;
    }

    public String getWorkingWithoutLightInformer() {
        return workingWithoutLightInformer;
    }

    public boolean isAddAdditionalInfo() {
        return addAdditionalInfo;
    }

    public boolean isShowDeliveryPeriod() {
        // Compares for exactly 1, so a JSON value of 2 or -1 reads as false.
        return showDeliveryPeriod == 1;
    }

    public void setDeliveryBlockLabel(String deliveryBlockLabel) {
        this.deliveryBlockLabel = deliveryBlockLabel;
    }

    public void setDeliveryBlockPriority(int deliveryBlockPriority) {
        this.deliveryBlockPriority = deliveryBlockPriority;
    }

    public void setDeliveryPeriodText(String deliveryPeriodText) {
        this.deliveryPeriodText = deliveryPeriodText;
    }

    public void setMethodCode(String method_code) {
        this.method_code = method_code;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowDeliveryPeriod(boolean showDeliveryPeriod) {
        // Uses the same mapping as the constructor, true to 1 and false to 0, so later reads
        // return the value passed here.
        this.showDeliveryPeriod = showDeliveryPeriod ? 1 : 0;
    }

    @Override
    public String toString() {
        // Prints the flag as its stored number and leaves out tooltip, addAdditionalInfo and the
        // informer text.
        return "Data{" +
                "methodName='" + methodName + '\'' +
                ", methodType='" + methodType + '\'' +
                ", price='" + price + '\'' +
                ", showDeliveryPeriod=" + showDeliveryPeriod +
                ", deliveryPeriodText='" + deliveryPeriodText + '\'' +
                ", petgodCode='" + method_code + '\'' +
                ", deliveryBlockLabel='" + deliveryBlockLabel + '\'' +
                ", deliveryBlockPriority=" + deliveryBlockPriority +
                ", workingWithoutLight=" + workingWithoutLight +
                '}';
    }
}
