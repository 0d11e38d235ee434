/*
 * Holds one page of comments as parsed by Gson. Equality, hashing and the text form are written by
 * hand over all six fields, including the two private UI fields.
 */
package ui.reviews

import com.google.gson.annotations.SerializedName

class CommentsBlock(
    @SerializedName(value = "count_items")
    private var countItems: Int,
    @SerializedName(value = "is_all_loaded")
    private var isAllLoaded: Boolean,
    @SerializedName(value = "items")
    var items: List<CommentsItem>?,
    @SerializedName(value = "pagination")
    private var pagination: Int,
) {
    private var itemIdUi: Int = 0
    private var allCommentsCountUi: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsBlock) return false

        return countItems == other.countItems &&
                isAllLoaded == other.isAllLoaded &&
                items == other.items &&
                pagination == other.pagination &&
                itemIdUi == other.itemIdUi &&
                allCommentsCountUi == other.allCommentsCountUi
    }

    /**
     * Combines the same six fields that equals compares, so equal blocks hash alike. For example,
     * countItems 2, isAllLoaded true, items null, pagination 1 and zero UI fields give 58182784.
     */
    override fun hashCode(): Int {
        var result = countItems
        result = 31 * result + (if (isAllLoaded) 1 else 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + pagination
        result = 31 * result + itemIdUi
        result = 31 * result + allCommentsCountUi
        return result
    }

    override fun toString(): String {
        return "CommentsBlock(countItems=$countItems, isAllLoaded=$isAllLoaded, items=$items, pagination=$pagination, itemIdUi=$itemIdUi, allCommentsCountUi=$allCommentsCountUi)"
    }

}
