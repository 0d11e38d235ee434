/*
 * Pairs a list of Long values with a list of options and reports whether the first value matches
 * any option's optionVal.
 */
package allo.ua.data.models.personal_info

import java.io.Serializable

data class Subscribed(
    val title: String = "",
    val type: String = "",
    val value: MutableList<Long> = arrayListOf(),
    val options: MutableList<OptionInfoModel> = arrayListOf()
) : Serializable {
    fun isSubscribe(): Boolean {
        // An empty value or options list counts as not subscribed.
        if (value.isEmpty() || options.isEmpty()) return false
        val subscribeVal = value.first()
        return options.find { it.optionVal == subscribeVal } != null
    }
}
