/*
 * Holds the list of sort options and picks which one is the current choice.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

class SortingBlock implements Serializable {

    @SerializedName("items")
    private List<SortingBlockItemModel> sortingList;

    /**
     * Returns null when there is no list; otherwise the first active entry, or the first entry if
     * none is active. For example, with A, B(active), C(active) it returns B. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    public SortingBlockItemModel getSelectedSorting() {
        if (sortingList == null)
            return null;
        for (SortingBlockItemModel itemModel : sortingList) {
            if (itemModel.isActive()) {
                return itemModel;
            }
        }
        return sortingList.get(0);
    }

    public List<SortingBlockItemModel> getSortingList() {
        return sortingList;
    }
}
