/*
 * Request body for a paged wishlist query. The constructor hands the auth token, language and
 * platform to BaseRequest, and this class adds the customer, city and paging values. Gson's
 * @SerializedName maps each field to its snake_case JSON key.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

public class WishlistModel extends BaseRequest {

    /**
     * The constructor does not set this, so it stays null until setCityId is called.
     */
    @SerializedName("city_id")
    private Integer cityId;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("page")
    private Integer page;

    /**
     * Page and page size are boxed Integers, so either may be null, for example when null is
     * passed to the constructor.
     */
    @SerializedName("page_size")
    private Integer page_size;

    public WishlistModel(String authToken, String language, String platform, String customerId, Integer page, Integer page_size) {
        super(authToken, language, platform);
        this.customerId = customerId;
        this.page = page;
        this.page_size = page_size;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }
}
