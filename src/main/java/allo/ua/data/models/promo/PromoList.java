/*
 * A Gson-mapped response that extends BaseResponse with a list of promos and a list of categories
 * taken from the "promo" and "categories" keys.
 */
package allo.ua.data.models.promo;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.Category;

import java.io.Serializable;
import java.util.ArrayList;

public class PromoList extends BaseResponse implements Serializable {

    /**
     * Gson leaves this null when the key is absent. The getter returns the field itself, so
     * changes made through it alter this object.
     */
    @SerializedName("promo")
    public ArrayList<Promo> promoList;
    @SerializedName("categories")
    public ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Promo> getPromoList() {
        return promoList;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setPromoList(ArrayList<Promo> promoList) {
        this.promoList = promoList;
    }

    @Override
    public String toString() {
        return "PromoList{" +
                "promoList=" + promoList +
                ", categories=" + categories +
                '}';
    }
}
