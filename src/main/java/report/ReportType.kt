/*
 * Lists the two report kinds, each paired with a param string.
 */
package report

enum class ReportType(val param: String) {
    CONTENT("Content"),
    ORDER_CANCEL("Order")
}
