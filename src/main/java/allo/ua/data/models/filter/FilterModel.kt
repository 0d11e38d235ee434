/*
 * Holds one filter parsed by Gson from the keys named in SerializedName, plus UI state fields with
 * no serialized name that are filled after parsing. The type helpers compare the type string (and,
 * for categories, the code) against fixed literals. Because equals and hashCode skip the UI state,
 * two instances that differ only in collapse, search text or active options compare equal.
 */
package allo.ua.data.models.filter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilterModel(

        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("label")
        val label: String = "",
        @SerializedName("code")
        var code: String = "",
        @SerializedName("sort_order")
        val sortOrder: Int = 0,
        @SerializedName("type")
        var type: String = "",
        @SerializedName("tooltip_text")
        var tooltipText: String = "",
        @SerializedName("display_type")
        val displayType: Int = 0,
        @SerializedName("is_open")
        val isOpen: Boolean = false,
        @SerializedName("show_suggest")
        val showSuggest: Boolean = false,
        @SerializedName("options")
        var options: MutableList<FilterOptionModel> = arrayListOf(),
        @SerializedName("categories")
        var categories: MutableList<FilterCategories> = arrayListOf(),

        var isCollapsed: Boolean? = null,
        var searchText: String? = null,
        var activeOptions: MutableList<FilterOptionModel> = arrayListOf(),
        var clickedCategoryPosition: Int = 0,
        var hasSubOptions: Boolean = false,
        var analyticOption: FilterOptionModel? = null): Serializable {

    fun isCheckBox(): Boolean{
        return type == "check_box"
    }

    /**
     * Both conditions must hold: a "radiobutton" filter with any code other than "cat" returns
     * false.
     */
    fun isCategoryRadioButton(): Boolean{
        return type == "radiobutton" && code == "cat"
    }

    /**
     * Any of three type strings counts as a range, so "slider" gives true and "check_box" gives
     * false.
     */
    fun isFilterTypeRange(): Boolean {
        return type == "range_bar" || type == "decimal" || type == "slider"
    }

    // Equality and hash only take the fields from id up to options into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime classes must match, so a null argument or any other type returns
        // false.
        if (javaClass != other?.javaClass) return false

        other as FilterModel

        if (id != other.id) return false
        if (label != other.label) return false
        if (code != other.code) return false
        if (sortOrder != other.sortOrder) return false
        if (type != other.type) return false
        if (tooltipText != other.tooltipText) return false
        if (displayType != other.displayType) return false
        if (isOpen != other.isOpen) return false
        if (showSuggest != other.showSuggest) return false
        // Lists are compared element by element in order, so the same options in a different order
        // make the filters unequal.
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from id, and each later field is added after multiplying by 31, using
        // the same fields as equals so that equal filters hash alike.
        var result = id
        result = 31 * result + label.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + type.hashCode()
        result = 31 * result + tooltipText.hashCode()
        result = 31 * result + displayType
        result = 31 * result + isOpen.hashCode()
        result = 31 * result + showSuggest.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }
}
