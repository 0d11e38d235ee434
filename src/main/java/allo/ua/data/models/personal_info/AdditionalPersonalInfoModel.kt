/*
 * Serializable model of one extra personal-info field, carrying a title, code, type, sort order,
 * Long values, option models, an icon and a Long-to-String map.
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so a JSON object may omit any key and the list, map and dependency
 * fields can be swapped after parsing.
 */
data class AdditionalPersonalInfoModel(
        val title: String = "",
        val code: String = "",
        val type: String = "",
        @SerializedName("sort_order")
        val sortOrder: Long = 0,
        var value: MutableList<Long> = ArrayList(),
        var options: MutableList<OptionInfoModel> = ArrayList(),
        val icon: String = "",
        var valuesMap: HashMap<Long, String> = HashMap(),
        var dependVisibilityModel: DependVisibilityModel? = null
) : Serializable
