/*
 * A Gson-mapped, Serializable model of one filter option that can nest suboptions of the same type
 * and also holds list UI state such as checkbox type, header expansion and range text. It joins
 * FilterableListAdapter search through searchCriteria. Range options are recognized from the type
 * string, and their selected bounds fall back to min and max when unset. equals and hashCode are
 * written by hand over one shared field set, so instances compare and hash consistently in lists
 * and sets.
 */
package allo.ua.data.models.filter

import app.ui.list.FilterableListAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several fields used by equals and hashCode are var (name, value, precision, selectedMin,
 * selectedMax, active, subOptions), so changing one in place changes the hash of an instance
 * already stored in a hash-based collection.
 */
data class FilterOptionModel(
    @SerializedName("name") var name: String = "",
    @SerializedName("unit") val unit: String = "",
    @SerializedName("value") var value: Int = 0,
    @SerializedName("sort_order") val sortOrder: Int = 0,
    @SerializedName("filterParamId") val filterParamId: Int = 0,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("precision") var precision: Int = 0,
    @SerializedName("min") val min: Float = 0f,
    @SerializedName("max") val max: Float = 0f,
    @SerializedName("selected_min") var selectedMin: Float = 0f,
    @SerializedName("selected_max") var selectedMax: Float = 0f,
    @SerializedName("tooltip_text") val tooltipText: String = "",
    @SerializedName("active") var active: Boolean = false,
    val catName: String = "",
    @SerializedName("color_hex") val colorHex: String = "",
    @SerializedName("color_hex_to") val colorHexTo: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("search_phrases") val searchPhrases: List<String> = arrayListOf(),
    @SerializedName("suboptions") var subOptions: List<FilterOptionModel> = arrayListOf(),
    var searchPhrasesString: String = "",
    var code: String = "",
    var type: String = "",
    var typeCheckBox: CheckBoxType = CheckBoxType.PARENT,
    var label: String = "",
    var index: Int = 0,
    var innerOptionsCount: Int = 0,
    var isCategoryHeader: Boolean = false,
    var isCategoryHeaderExpand: Boolean = true,
    var rangeValue: String = "",
    var rangeActive: Boolean = false
) : Serializable, FilterableListAdapter.SearchableItem {

    // Search matches against searchPhrasesString, not the deserialized searchPhrases list, so that
    // string must be filled before the adapter filters, or every option has an empty criterion.
    override val searchCriteria: String
        get() = searchPhrasesString

    fun getSelectedMaxValue(): Float {
        // Zero means "no selection" here: with max 5000 and selectedMax 0 this returns 5000. A
        // selection of exactly 0 is also read as unset and returns max.
        return if (selectedMax == 0F) max else selectedMax
    }

    fun getSelectedMinValue(): Float {
        // Same zero rule for the lower bound: min 100 with selectedMin 0 gives 100.
        return if (selectedMin == 0F) min else selectedMin
    }

    // Exact, case-sensitive match on three type names; any other value, including the empty
    // default, counts as not a range.
    fun isFilterTypeRange(): Boolean = (type == "range_bar" || type == "decimal" || type == "slider")

    // Equality covers only the serialized option data, not the UI state fields
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // FilterOptionModel.
        if (javaClass != other?.javaClass) return false
        other as FilterOptionModel
        if (value != other.value) return false
        if (sortOrder != other.sortOrder) return false
        if (filterParamId != other.filterParamId) return false
        if (count != other.count) return false
        if (precision != other.precision) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (selectedMin != other.selectedMin) return false
        if (selectedMax != other.selectedMax) return false
        if (active != other.active) return false
        if (name != other.name) return false
        if (unit != other.unit) return false
        if (tooltipText != other.tooltipText) return false
        if (catName != other.catName) return false
        if (colorHex != other.colorHex) return false
        if (colorHexTo != other.colorHexTo) return false
        if (imageUrl != other.imageUrl) return false
        if (image != other.image) return false
        if (searchPhrases != other.searchPhrases) return false
        // List equality calls equals on each element, so nested suboption trees are compared in
        // full, element by element and in order.
        if (subOptions != other.subOptions) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, using a multiply-by-31 fold, so equal
        // options get equal hashes. Int overflow simply wraps.
        var result = value
        result = 31 * result + sortOrder
        result = 31 * result + filterParamId
        result = 31 * result + count
        result = 31 * result + precision
        result = 31 * result + min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + selectedMin.hashCode()
        result = 31 * result + selectedMax.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + tooltipText.hashCode()
        result = 31 * result + catName.hashCode()
        result = 31 * result + colorHex.hashCode()
        result = 31 * result + colorHexTo.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + searchPhrases.hashCode()
        result = 31 * result + subOptions.hashCode()
        return result
    }

}
