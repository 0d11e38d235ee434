/*
 * Gson-mapped, serializable model of one review-and-questions tab. It holds a title, a ReviewTab
 * code read from the "code" key, an item count, an active flag and a sort index, and exposes them
 * only through getters.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;

import badges.ReviewTab;

public class TabItemModel implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private ReviewTab itemCode;

    @SerializedName("count")
    private int count;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("sort_index")
    private int sortIndex;

    public int getCount() {
        return count;
    }

    public ReviewTab getItemCode() {
        return itemCode;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length text, so callers get "" and never
     * null.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public boolean isActive() {
        return isActive;
    }
}
