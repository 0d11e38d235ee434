/*
 * One product variant read through Gson's field names: its id, a salable flag kept as text, a
 * label, colour options, a price difference, stock and availability. The getters turn blank text
 * into defaults, "0" for the salable flags and the label and "-1" for the id, and they parse the
 * flags to int. A separate override field, productFakeIsSalable, takes a copy of productIsSalable
 * the first time it is read unless it was set before that.
 */
package allo.ua.data.models.configurable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Option implements Serializable {

    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_is_salable")
    private String productIsSalable = "0";
    @Expose
    @SerializedName("is_current_product")
    private Boolean isCurrentProduct;
    @Expose
    @SerializedName("store_label")
    private String storeLabel;
    @Expose
    @SerializedName("color_options")
    private ColorOptions colorOptions;
    @Expose
    @SerializedName("option_price_difference")
    private String optionPriceDifference;

    @Expose
    @SerializedName("city_tt_available")
    private boolean cityTtAvailable;

    @Expose
    @SerializedName("is_in_stock")
    private int isInStock;

    /**
     * Carries no Gson annotations; it is filled by setProductFakeIsSalable or lazily on the first
     * read.
     */
    private String productFakeIsSalable;


    public Option() {
    }

    /**
     * Blank text becomes "0" and other text is not trimmed, so " 1" reaches Integer.parseInt
     * unchanged and throws NumberFormatException.
     */
    private String checkValue(String value) {
        return (value == null || value.trim().isEmpty()) ? "0" : value;
    }

    private String checkValueID(String value) {
        return (value == null || value.trim().isEmpty()) ? "-1" : value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Option option = (Option) o;
        return cityTtAvailable == option.cityTtAvailable && isInStock == option.isInStock && Objects.equals(productId, option.productId) && Objects.equals(productIsSalable, option.productIsSalable) && Objects.equals(isCurrentProduct, option.isCurrentProduct) && Objects.equals(storeLabel, option.storeLabel) && Objects.equals(colorOptions, option.colorOptions) && Objects.equals(optionPriceDifference, option.optionPriceDifference) && Objects.equals(productFakeIsSalable, option.productFakeIsSalable);
    }

    public boolean getCityTtAvailable() {
        return cityTtAvailable;
    }

    public ColorOptions getColorOptions() {
        return colorOptions;
    }

    public Boolean getIsCurrentProduct() {
        return isCurrentProduct;
    }

    public int getIsInStock() {
        return isInStock;
    }

    public String getOptionPriceDifference() {
        return optionPriceDifference;
    }

    /**
     * The first read copies productIsSalable, so later calls to setProductIsSalable no longer
     * affect the result. For example, with "1" it returns 1 and still returns 1 after
     * setProductIsSalable(0). Because reading sets the field, a read can change what equals and
     * hashCode report.
     */
    public int getProductFakeIsSalable() {

        if (productFakeIsSalable == null) {
            productFakeIsSalable = productIsSalable;
        }
        // Throws NumberFormatException for text that is not numeric.
        return Integer.parseInt(checkValue(productFakeIsSalable));
    }

    public String getProductId() {
        return checkValueID(productId);
    }

    public int getProductIsSalable() {
        return Integer.parseInt(checkValue(productIsSalable));
    }

    /**
     * Shares checkValue, so a blank label comes back as "0", not "".
     */
    public String getStoreLabel() {
        return checkValue(storeLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId, productIsSalable, isCurrentProduct, storeLabel, colorOptions, optionPriceDifference, cityTtAvailable, isInStock, productFakeIsSalable);
    }

    public void setColorOptions(ColorOptions colorOptions) {
        this.colorOptions = colorOptions;
    }

    public void setIsCurrentProduct(Boolean currentProduct) {
        isCurrentProduct = currentProduct;
    }


    /**
     * Once this has been called, the field is non-null and the lazy copy in
     * getProductFakeIsSalable no longer happens.
     */
    public void setProductFakeIsSalable(int productFakeIsSalable) {
        this.productFakeIsSalable = String.valueOf(productFakeIsSalable);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIsSalable(int productIsSalable) {
        this.productIsSalable = String.valueOf(productIsSalable);
    }

    public void setStoreLabel(String storeLabel) {
        this.storeLabel = storeLabel;


    }

}
