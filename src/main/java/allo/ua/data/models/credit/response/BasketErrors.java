/*
 * Groups basket errors as one global list plus per-key lists in a map, all of ErrorInItem. Java
 * serialization of an instance succeeds only if the list and map objects it holds are themselves
 * serializable.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BasketErrors implements Serializable {

    @SerializedName("global")
    @Expose
    private List<ErrorInItem> global;

    @SerializedName("items")
    @Expose
    private Map<String, List<ErrorInItem>> items;

    public List<ErrorInItem> getGlobal() {
        return global;
    }

    public void setGlobal(List<ErrorInItem> global) {
        this.global = global;
    }

    public Map<String, List<ErrorInItem>> getItems() {
        return items;
    }

    public void setItems(Map<String, List<ErrorInItem>> items) {
        this.items = items;
    }
}
