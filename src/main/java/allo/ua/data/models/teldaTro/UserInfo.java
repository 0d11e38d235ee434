/*
 * Plain mutable bean with ten typed fields, each with its own getter and setter, plus a map for
 * names that have no matching field. Every setter simply overwrites the old value without checks,
 * so nulls pass through unchanged.
 */
package allo.ua.data.models.teldaTro;

import java.util.HashMap;
import java.util.Map;

/**
 * User details held inside the token reply. TeldaTroTokenResponse reads and writes the
 * token through this object.
 */
public class UserInfo {
    /**
     * Boxed Integer rather than int, so an unset address number reads back as null instead of 0,
     * and auto-unboxing it then throws.
     */
    private Integer addressNumber;
    private String alphaName;
    private String appsRelease;
    /**
     * dateFormat, dateSeperator, decimalFormat and simpleDateFormat are held as raw text, and
     * nothing here parses or validates them.
     */
    private String dateFormat;
    private String dateSeperator;
    private String decimalFormat;
    /**
     * langPref and locale are separate strings, and nothing here keeps them consistent with each
     * other.
     */
    private String langPref;
    private String locale;
    private String simpleDateFormat;
    /**
     * Shared with TeldaTroTokenResponse, whose setToken replaces this value.
     */
    private String token;
    /**
     * Starts empty for each instance. The getter hands out this same map, so edits made by callers
     * change this object's contents.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public Integer getAddressNumber() {
        return addressNumber;
    }

    public String getAlphaName() {
        return alphaName;
    }

    public String getAppsRelease() {
        return appsRelease;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDateSeperator() {
        return dateSeperator;
    }

    public String getDecimalFormat() {
        return decimalFormat;
    }

    public String getLangPref() {
        return langPref;
    }

    public String getLocale() {
        return locale;
    }

    public String getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public String getToken() {
        return token;
    }

    /**
     * Adds or replaces one entry, so a repeated name keeps only the last value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setAddressNumber(Integer addressNumber) {
        this.addressNumber = addressNumber;
    }

    public void setAlphaName(String alphaName) {
        this.alphaName = alphaName;
    }

    public void setAppsRelease(String appsRelease) {
        this.appsRelease = appsRelease;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateSeperator(String dateSeperator) {
        this.dateSeperator = dateSeperator;
    }

    public void setDecimalFormat(String decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public void setLangPref(String langPref) {
        this.langPref = langPref;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSimpleDateFormat(String simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
