package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer to the category-tree request: the top categories, each with its children.
 */
public class CategoryList extends BaseResponse {
    @SerializedName("result")
    private ArrayList<Category> result = new ArrayList<>();

    public ArrayList<Category> getResult() {
        return result;
    }
}
