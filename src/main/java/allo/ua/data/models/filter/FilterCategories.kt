/*
 * Serializable filter category that Gson reads from name, active_count, count and options. It also
 * holds sortOrder and positionInFullSize, which have no serialized name, so their JSON keys
 * default to their own names. equals and hashCode cover all six properties, so two categories with
 * the same server data but different sortOrder are not equal.
 */
package allo.ua.data.models.filter

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class FilterCategories(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("active_count")
    val activeCount: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("options")
    var options: List<FilterOptionModel> = ArrayList(),
    var sortOrder: Int = 0,
    var positionInFullSize: Int = 0,
) : Serializable {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterCategories) return false
        
        if (name != other.name) return false
        if (activeCount != other.activeCount) return false
        if (count != other.count) return false
        if (options != other.options) return false
        if (sortOrder != other.sortOrder) return false
        if (positionInFullSize != other.positionInFullSize) return false
        
        return true
    }
    
    /**
     * options and sortOrder are vars. Reassigning them after the category is used as a hash key
     * changes its hash, and a lookup for it can then fail.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + activeCount
        result = 31 * result + count
        result = 31 * result + options.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + positionInFullSize
        return result
    }
    
    override fun toString(): String {
        return "FilterCategories(name=$name, activeCount=$activeCount, count=$count, options=$options, sortOrder=$sortOrder, positionInFullSize=$positionInFullSize)"
    }
}
