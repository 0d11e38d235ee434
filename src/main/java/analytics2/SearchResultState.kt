/*
 * Search outcome states; the two failure states carry snake_case value strings.
 */
package analytics2

enum class SearchResultState(val value : String) {
    NOTHING_FOUND("nothing_found"),
    OUT_OF_STOCK("out_of_stock"),
    NORMAL_SEARCH(""),
}
