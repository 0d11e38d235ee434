/*
 * One labelled group of a bank's offers, with its own priority and a list of ProductInBank
 * entries. Gson fills it inside the credit_products array of BanksInOrder.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditProduct {
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("priority")
    private Integer priority;
    /**
     * Unlike the lists in BanksInOrder, this one is not pre-initialised, so it stays null when the
     * key is absent.
     */
    @Expose
    @SerializedName("products")
    private List<ProductInBank> products;

    public String getLabel() {
        return label;
    }

    public Integer getPriority() {
        return priority;
    }

    public List<ProductInBank> getProducts() {
        return products;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProducts(List<ProductInBank> products) {
        this.products = products;
    }
}
