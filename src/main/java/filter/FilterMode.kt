/*
 * Selects FilterFragment behaviour: SEARCH focuses input, CATEGORY swaps lists while searching.
 */
package filter

enum class FilterMode {
    SEARCH, COMMON, CATEGORY
}
