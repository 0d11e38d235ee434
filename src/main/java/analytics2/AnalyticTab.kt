/*
 * Tab kinds, each paired with a fixed CamelCase analyticName string.
 */
package analytics2

enum class AnalyticTab(val analyticName : String) {
    MAIN("Main"),
    CATALOG("Catalog"),
    PROFILE("Profile"),
    WISHLIST("Wishlist"),
    CART("Cart")
    ;
}
