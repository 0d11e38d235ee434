/*
 * Serializable filter-screen state: FilterModel entries keyed by string plus the last filter's
 * code, offset and position, updated by the check methods and reset by clear().
 */
package allo.ua.data.models.filter

import java.io.Serializable

data class FilterState(
    val filtersState: HashMap<String, FilterModel> = HashMap(),
    var lastFilterCode: String? = null,
    var lastFilterOffset: Int = 0,
    var lastFilterPosition: Int? = null
): Serializable {
    /**
     * Only a code equal to lastFilterCode updates the position, so any other code leaves it
     * unchanged.
     */
    fun checkFilterPosition(code: String, position: Int) {
        if (code == lastFilterCode) {
            lastFilterPosition = position
        }
    }
    // Outside the selected-filters block the remembered position moves down by one
    fun checkSelectedFilterPosition(position: Int) {
        if (lastFilterCode == "code_selected_filters") {
            lastFilterPosition = position
        } else {
            // A null position stays null here.
            lastFilterPosition = lastFilterPosition?.plus(1)
        }
    }
    fun clear() {
        filtersState.clear()
        lastFilterCode = null
        lastFilterOffset = 0
        lastFilterPosition = null
    }
}
