/*
 * One sort option with its code, title, order and active flag as Gson parses them.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;

public class SortingBlockItemModel implements Serializable {

    @SerializedName("code")
    private String itemCode;

    @SerializedName("title")
    private String title;

    @SerializedName("sort_index")
    private int sortIndex;

    /**
     * SortingBlock.getSelectedSorting reads this flag to pick the current option; it is false when
     * the key is absent.
     */
    @SerializedName("is_active")
    private boolean isActive;


    public String getItemCode() {
        return itemCode;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Maps a null or empty title to an empty string, so this getter never returns null.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public boolean isActive() {
        return isActive;
    }
}
