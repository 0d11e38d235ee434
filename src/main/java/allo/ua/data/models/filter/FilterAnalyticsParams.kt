/*
 * Mutable, serializable holder that turns the current filter and its chosen option into analytics
 * strings. Every getter except getFilterUrl reads filterModel.analyticOption, so callers set
 * filterModel, with its analyticOption, and url before reading. clear resets the holder to its
 * defaults for the next event. Any option with a non-blank rangeValue is treated as a range. For a
 * range, rangeActive picks between add and remove; otherwise active does.
 */
package allo.ua.data.models.filter

import analytics2.PromoPageType

import java.io.Serializable

data class FilterAnalyticsParams(
    var url: String = "",
    var filterModel: FilterModel? = null,
    var screen: PromoPageType = PromoPageType.CATALOG,
) : Serializable {

    private val urlPrefixUa = "https://allo.ua/ua"
    private val urlPrefix = "https://allo.ua"

    private fun getFilterCode(): String {
        return filterModel?.code.orEmpty()
    }

    /**
     * Example: filter code "brand" and value 5 give "add-brand-5". A null filterModel leaves the
     * code empty, giving "add--5".
     */
    private fun addFilterOption(model: FilterOptionModel): String {
        return "add-${getFilterCode()}-${model.value}"
    }

    /**
     * Range details leave out the filter code. They are just "add-" or "remove-" followed by
     * rangeValue.
     */
    private fun addRangeFilterOption(model: FilterOptionModel): String {
        return "add-${model.rangeValue}"
    }

    private fun removeFilterOption(model: FilterOptionModel): String {
        return "remove-${getFilterCode()}-${model.value}"
    }

    private fun removeRangeFilterOption(model: FilterOptionModel): String {
        return "remove-${model.rangeValue}"
    }

    fun clear() {
        // Clears analyticOption on the shared FilterModel before dropping the reference. Otherwise
        // that object would keep a stale option for the next user of it.
        filterModel?.analyticOption = null
        filterModel = null
        url = ""
        screen = PromoPageType.CATALOG
    }

    fun getAction(): String? {
        // Returns null when there is no filter or no chosen option, so callers can skip sending
        // the event.
        val option = filterModel?.analyticOption ?: return null
        val active = if (option.rangeValue.isNotBlank()) {
            option.rangeActive
        } else {
            option.active
        }
        return if (active) {
            "add"
        } else {
            "remove"
        }
    }

    fun getDetails(): String? {
        val option = filterModel?.analyticOption ?: return null
        return if (option.rangeValue.isNotBlank()) {
            if (option.rangeActive) {
                addRangeFilterOption(option)
            } else {
                removeRangeFilterOption(option)
            }
        } else {
            if (option.active) {
                addFilterOption(option)
            } else {
                removeFilterOption(option)
            }
        }
    }

    fun getDimension1(): String? {
        return filterModel?.label
    }

    fun getDimension2(): String? {
        return filterModel?.code
    }

    fun getDimension3(): String? {
        return filterModel?.analyticOption?.name
    }

    fun getDimension4(): Int? {
        return filterModel?.analyticOption?.value
    }

    fun getFilterUrl(): String {
        // The longer prefix is tested first. Every URL that starts with it also starts with the
        // shorter one, and the shorter test alone would leave the extra segment in the result. A
        // URL matching neither prefix is returned unchanged.
        return if (url.isEmpty()) {
            url
        } else {
            if (url.startsWith(urlPrefixUa)) {
                url.removePrefix(urlPrefixUa)
            } else if (url.startsWith(urlPrefix)) {
                url.removePrefix(urlPrefix)
            } else {
                url
            }
        }
    }

    override fun toString(): String {
        return "FilterAnalyticsParams(url=$url, filterModel=$filterModel, screen=$screen)"
    }
}
