/*
 * Carries one set of Gson-mapped values: three ids plus a shipping method and its description,
 * with plain getters and setters and no checks. Nothing here ties the fields to each other.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

public class TtData {

    /**
     * The ids are boxed Long, so a key missing from the JSON leaves the field null instead of 0.
     */
    @SerializedName("tt_id")
    private Long ttId;

    @SerializedName("city_id")
    private Long cityId;

    @SerializedName("erp_id")
    private Long erpId;

    @SerializedName("shipping_method")
    private String shippingMethod;

    @SerializedName("shipping_description")
    private String shippingDescription;

    public Long getCityId() {
        return cityId;
    }

    public Long getErpId() {
        return erpId;
    }

    public String getShippingDescription() {
        return shippingDescription;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public Long getTtId() {
        return ttId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setErpId(Long erpId) {
        this.erpId = erpId;
    }

    public void setShippingDescription(String shippingDescription) {
        this.shippingDescription = shippingDescription;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setTtId(Long ttId) {
        this.ttId = ttId;
    }
}
