/*
 * Element kinds, each paired with a lowercase analyticName string.
 */
package analytics2

enum class AnalyticElement(val analyticName : String) {
    LABEL("label"),
    BUTTON("button"),
    ;
}
