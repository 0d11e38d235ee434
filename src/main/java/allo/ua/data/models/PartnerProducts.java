/*
 * Extends Products with the category ids read from "category_ids", where each entry wraps one int
 * under "category_id". The getter returns the list itself, which is null when the key is absent.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PartnerProducts extends Products implements Serializable {

    @SerializedName("category_ids")
    ArrayList<CategoryId> categoryIdList;

    public ArrayList<CategoryId> getCategoryIdList() {
        return categoryIdList;
    }

    public static class CategoryId implements Serializable {
        @SerializedName("category_id")
        int categoryId;

        public int getCategoryId() {
            return categoryId;
        }
    }
}
