/*
 * One page of review or question items, with the total count, current and maximum pagination
 * values, and the sorting options that apply.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReviewsAndQuestionsInnerModel implements Serializable {

    @SerializedName("count_items")
    private int countItems;

    @SerializedName("items")
    private List<ReviewsAndQuestionsModel> items;

    @SerializedName("max_pagination")
    private int maxPagination;

    @SerializedName("pagination")
    private int pagination;


    @SerializedName("sorting_block")
    private SortingBlock sortingBlock;

    public int getCountItems() {
        return countItems;
    }

    /**
     * Returns the parsed list itself, so changes made through it, such as the prepend in
     * ReviewsAndQuestionsModel.setComments, alter this model.
     */
    public List<ReviewsAndQuestionsModel> getItems() {
        return items;
    }

    public int getMaxPagination() {
        return maxPagination;
    }

    public int getPagination() {
        return pagination;
    }

    /**
     * Delegates without a null check, so sorting_block must be present; SortingBlock decides which
     * entry counts as selected.
     */
    public SortingBlockItemModel getSelectedSorting() {
        return sortingBlock.getSelectedSorting();
    }

    public List<SortingBlockItemModel> getSortingList() {
        return sortingBlock.getSortingList();
    }

}
