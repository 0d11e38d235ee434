/*
 * Serializable record of device, locale, location and account details plus an application id, time
 * and sign, written as JSON through Gson. Every field carries @Expose, so a Gson instance that
 * keeps only exposed fields still writes all of them. Each field has a plain getter and setter
 * pair, and nothing is derived or checked here.
 */
package allo.ua.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoModel implements Serializable
{

    @Expose
    @SerializedName ("device_name")
    private String deviceName;

    @Expose
    @SerializedName ("device_brand")
    private String deviceBrand;

    @Expose
    @SerializedName ("device_os_name")
    private String deviceOsName;

    @Expose
    @SerializedName ("device_locale")
    private String deviceLocale;

    @Expose
    @SerializedName ("app_locale")
    private String appLocale;

    /**
     * Boxed Double so an unknown position can stay null; Gson by default leaves null fields out of
     * the JSON instead of writing 0.
     */
    @Expose
    @SerializedName ("device_latitude")
    private Double deviceLatitude;

    @Expose
    @SerializedName ("device_longitude")
    private Double deviceLongitude;

    /**
     * Email and related accounts are each one String, so several accounts must be packed into that
     * string before setting.
     */
    @Expose
    @SerializedName ("email_accounts")
    private String emailAccounts;

    @Expose
    @SerializedName ("related_accounts")
    private String relatedAccounts;

    @Expose
    @SerializedName ("customer_id")
    private String customerId;

    @Expose
    @SerializedName ("application_id")
    private String applicationId;

    @Expose
    @SerializedName ("time")
    private String time;

    /**
     * time and sign are stored exactly as given; nothing in this class computes or verifies the
     * sign.
     */
    @Expose
    @SerializedName ("sign")
    private String sign;

    public String getAppLocale() {
        return appLocale;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Returns the String field typed as Serializable, so callers that need text must cast or call
     * toString, while the setter still takes a String.
     */
    public Serializable getCustomerId() {
        return customerId;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public Double getDeviceLatitude() {
        return deviceLatitude;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public Double getDeviceLongitude() {
        return deviceLongitude;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOsName() {
        return deviceOsName;
    }

    public String getEmailAccounts() {
        return emailAccounts;
    }

    public String getRelatedAccounts() {
        return relatedAccounts;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public void setAppLocale(String appLocale) {
        this.appLocale = appLocale;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceLatitude(Double deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public void setDeviceLongitude(Double deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOsName(String deviceOsName) {
        this.deviceOsName = deviceOsName;
    }

    public void setEmailAccounts(String emailAccounts) {
        this.emailAccounts = emailAccounts;
    }

    public void setRelatedAccounts(String relatedAccounts) {
        this.relatedAccounts = relatedAccounts;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
