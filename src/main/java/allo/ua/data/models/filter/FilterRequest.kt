/*
 * FilterRequest holds the user's chosen product filters, keyed by filter code, along with request
 * parameters, filter state, analytics and cache objects. Filters come in by parsing a compact
 * string (convertFilters then setSelectedFilters) or through addFilter and addCategoryFilter, and
 * leave through removeFilter or resetFilters. getRequestMap turns the active options into
 * "filters[code][index]" keys plus an optional exclude_adults flag. updateCategory reads that map
 * to decide whether the category id falls back to -1. Only addFilter records snapshots in
 * stackFiltersHistory.
 */
package allo.ua.data.models.filter

import allo.ua.AlloApplication
import allo.ua.R
import app.filter.ProductListSource
import java.io.Serializable
import java.util.LinkedList

/**
 * As a data class, copy duplicates only these six references, so a copy shares the same maps,
 * history list and helper objects.
 */
data class FilterRequest(
    var filterRequestParams: FilterRequestParams = FilterRequestParams(),
    var selectedFilters: HashMap<String, FilterModel> = HashMap(),
    val stackFiltersHistory: LinkedList<HashMap<String, FilterModel>> = LinkedList(),
    val filterState: FilterState = FilterState(),
    val analytic: FilterAnalyticsParams = FilterAnalyticsParams(),
    var cash: FilterCash = FilterCash()
) : Serializable {
    // Разбор строки фильтров вида "code-v1,v2;code2-v3"
    fun convertFilters(filters: String) {
        val list = ArrayList<String>()
        // Splitting keeps empty pieces and dropLastWhile trims only trailing ones, so "a-1;" gives
        // one entry while "a-1;;b-2" still passes an empty middle entry on.
        list.addAll(filters.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        setSelectedFilters(list)
    }

    /**
     * Entries are added to the existing map without clearing it, and only the first two "-" pieces
     * are read. For example, "price-100,500" becomes one active range option with min 100 and max
     * 500, and "brand-3,7" becomes TYPE_CHECKBOX with active options 3 and 7. "brand-3" keeps the
     * type FilterModel starts with.
     */
    fun setSelectedFilters(list: List<String>) {
        list.forEach { filter ->
            val filterModel = FilterModel()
            val filterParams = filter.split("-").toTypedArray()
            if (filterParams.size >= 2) {
                val filtersOptions: Array<String>
                val code: String
                code = filterParams[0]
                filtersOptions = filterParams[1].split(",").toTypedArray()
                filterModel.code = code
                if (code == CODE_PRICE) {
                    filterModel.type =
                        TYPE_RANGE_BAR // По умолчание устанавливаем тип "TYPE_RANGE_BAR"
                } else if (filtersOptions.size > 1) {
                    filterModel.type =
                        TYPE_CHECKBOX // К одному коду прикреплено более 1 опции, значит тип "TYPE_CHECKBOX"
                }
                // Parsing stops at the first token that is not a number, so the options list may
                // be shorter than filtersOptions.
                val valueFilterOptions = convertStringToInteger(filtersOptions)
                val allOptions = ArrayList<FilterOptionModel>()
                // A price with only one parsed number falls to the else branch and becomes a plain
                // option holding that value.
                if (code == CODE_PRICE && valueFilterOptions.size > 1) {
                    allOptions.add(
                        FilterOptionModel(
                            selectedMin = valueFilterOptions[0].toFloat(),
                            selectedMax = valueFilterOptions[1].toFloat(),
                            active = true
                        )
                    )
                } else {
                    for (option in valueFilterOptions) {
                        allOptions.add(FilterOptionModel(value = option, active = true))
                    }
                }
                filterModel.options = allOptions
            }
            // The map is keyed by code, so a later entry with the same code replaces an earlier
            // one.
            selectedFilters[filterModel.code] = filterModel
        }
    }


    // Метод для конвертации строки в int
    private fun convertStringToInteger(input: Array<String>): ArrayList<Int> {
        val output: ArrayList<Int> = ArrayList()
        // The seller tokens are turned into 0 and 1 before parsing. The first other non-integer
        // ends the loop, so ["3","x","7"] yields [3].
        for (s in input) {
            var value = s
            when (value) {
                ALLO_SELLER -> value = "0"
                OTHER_SELLER -> value = "1"
            }
            try {
                output.add(value.toInt())
            } catch (ex: NumberFormatException) {
                break
            }
        }
        return output
    }

    fun addCategoryFilter(categoryId: Int, searchText: String?) {
        val code = CODE_CATEGORY
        // allow only 1 category
        selectedFilters.remove(code)
        val type = TYPE_RADIOBUTTON
        // The label is read from app resources, so the application context must already be set.
        val filter =
            FilterModel(code = code, type = type, label = AlloApplication.getAppContext().getString(R.string.promoCategory))
        // A null searchText gives an option with an empty name. Unlike addFilter, this method does
        // not push a history snapshot.
        val title = searchText ?: ""
        val option =
            FilterOptionModel(name = title, value = categoryId, count = 1, active = true)
        filter.options.add(option)
        selectedFilters[code] = filter
    }


    // Добавление нового фильта в список всех активных фильтров selectedFilters
    fun addFilter(filter: FilterModel) {
        val code = filter.code
        selectedFilters[code] = filter
        val copyFilters = HashMap<String, FilterModel>()
        // Each snapshot is a new map but holds the same FilterModel instances, so later changes to
        // a model also show in older snapshots.
        copyFilters.putAll(selectedFilters)
        stackFiltersHistory.addLast(copyFilters)
    }


    fun removeFilter(filter: FilterModel) {
        val code = filter.code
        // Removal goes by code only and records no history entry.
        selectedFilters.remove(code)
    }

    /* Обновляем категори, в случае если категори изменился*/
    fun updateCategory(filter: FilterModel) {
        // For other codes the category resets only when getRequestMap holds no key other than
        // exclude_adults.
        if (filter.code == CODE_CATEGORY) {
            val category = filter.options
                .firstOrNull { category -> category.active }
            // The first active option supplies the category id. If no option is active, the id
            // becomes -1.
            filterRequestParams.categoryId = category?.value ?: -1
        } else if (getRequestMap().keys.none { it != "exclude_adults" }) {
            /* в случае если фильтр очищен и не установлен не один другой фильтр ставим категорию в дефолтное значение*/
            filterRequestParams.categoryId = -1
        }
    }

    fun resetFilters(type: ProductListSource) {
        // stackFiltersHistory is not cleared here. Only a SEARCH source also resets the category
        // and turns adult exclusion back on.
        selectedFilters.clear()
        filterState.clear()
        analytic.clear()
        cash.clear()
        if (type == ProductListSource.SEARCH) {
            filterRequestParams.isAdultActiveSearch = true
            filterRequestParams.categoryId = -1
        }
    }

    private fun getFilterOptionString(
        i: Int,
        filter: FilterModel,
        option: FilterOptionModel
    ): HashMap<String, String> {
        // For a checkbox "brand" at index 1 this builds "filters[brand][1]".
        val key = StringBuilder().apply {
            append(FILTERS)
            append(BRACKET_OPEN)
            append(filter.code)
            append(BRACKET_CLOSE)
            // A category radio button gets no index part, giving "filters[cat]".
            if (!filter.isCategoryRadioButton()) {
                append(BRACKET_OPEN)
                append(getKeyIndex(filter.type, i))
                append(BRACKET_CLOSE)
            }
        }.toString()
        val value = option.value.toString()
        val mapOption = HashMap<String, String>()
        mapOption[key] = value
        return mapOption
    }

    private fun getFilterOptionRangeString(
        filter: FilterModel,
        option: FilterOptionModel
    ): HashMap<String, String> {
        val mapOption = HashMap<String, String>()
        // Produces exactly two keys, "[from]" with the selected min and "[to]" with the selected
        // max.
        for (keyIndex in 0..1) {
            val key = StringBuilder().apply {
                append(FILTERS)
                append(BRACKET_OPEN)
                append(filter.code)
                append(BRACKET_CLOSE)
                append(BRACKET_OPEN)
                append(getKeyIndex(filter.type, keyIndex))
                append(BRACKET_CLOSE)
            }.toString()
            val value =
                (if (keyIndex == 0) option.getSelectedMinValue() else option.getSelectedMaxValue()).toString()
            mapOption[key] = value
        }
        return mapOption
    }

    private fun getKeyIndex(type: String, optionIndex: Int): String {
        return when (type) {
            TYPE_CHECKBOX, TYPE_COLOR_HEX -> optionIndex.toString()
            // Any other type, such as TYPE_RADIOBUTTON, yields an empty index and a key ending in
            // "[]".
            TYPE_RANGE_BAR, TYPE_DECIMAL, TYPE_RANGE_BAR_SLIDER -> if (optionIndex == 0) FILTER_RANGE_FROM else FILTER_RANGE_TO
            else -> ""
        }
    }

    // Метод для получения запроса Map<String,String>
    fun getRequestMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (filterModel in selectedFilters.entries) {
            // The index restarts for each filter, so the unordered HashMap iteration does not
            // change the numbers a filter gets.
            var keyIndex = 0

            for (option in filterModel.value.options) {
                if (option.active) {
                    // Range filters send from/to values and ignore subOptions.
                    if (filterModel.value.isFilterTypeRange()) {
                        map.putAll(getFilterOptionRangeString(filterModel.value, option))
                    } else if (option.subOptions.isNotEmpty()) {
                        // Делаем проверку если отмечены все дочерние
                        // option кроме родительского
                        val rootOptionActive = option.subOptions.size == option.subOptions.filter {
                            it.active
                        }.size
                        // The parent value is sent only when every sub option is active. Its
                        // active children then follow at later indexes.
                        if (rootOptionActive) {
                            map.putAll(getFilterOptionString(keyIndex, filterModel.value, option))
                            keyIndex++
                        }
                        option.subOptions.forEach { subOption ->
                            if (subOption.active) {
                                map.putAll(
                                    getFilterOptionString(
                                        keyIndex,
                                        filterModel.value,
                                        subOption
                                    )
                                )
                                keyIndex++
                            }
                        }
                    } else {
                        map.putAll(getFilterOptionString(keyIndex, filterModel.value, option))
                    }
                    // The index moves on once more after each active option, whichever branch sent
                    // it.
                    keyIndex++
                } else if (option.subOptions.isNotEmpty()) {
                    // Active children of an inactive parent are still sent, each taking the next
                    // index.
                    option.subOptions.forEach { subOption ->
                        if (subOption.active) {
                            map.putAll(
                                getFilterOptionString(
                                    keyIndex,
                                    filterModel.value,
                                    subOption
                                )
                            )
                            keyIndex++
                        }
                    }
                }
            }
        }
        // This is added after the loop, and updateCategory ignores this key when it checks whether
        // any filter is set.
        if (filterRequestParams.isAdultActiveSearch == true) {
            // Исключаем из результатов товары для взрослых
            map["exclude_adults"] = "true"
        }
        return map
    }
}
