/*
 * Holds the step details of an analytics action as mapped by Gson: option, step number, shipping,
 * revenue, id and list.
 */
package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionFieldPurchase implements Serializable {

    /**
     * The option and step fields have getters but no setters, so unless deserialization fills them
     * they keep their defaults of null and 0.
     */
    @SerializedName("option")
    private String option;

    @SerializedName("step")
    private long step;

    @SerializedName("shipping")
    private String shipping;

    /**
     * Revenue and shipping are kept as the strings that arrive; this class parses no numbers from
     * them.
     */
    @SerializedName("revenue")
    private String revenue;

    @SerializedName("id")
    private String id;

    @SerializedName("list")
    private String list;

    public String getId() {
        return id;
    }

    public String getList() {
        return list;
    }

    public String getOption() {
        return option;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getShipping() {
        return shipping;
    }

    public long getStep() {
        return step;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }
}
