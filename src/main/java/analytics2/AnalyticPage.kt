/*
 * Page kinds, each paired with a fixed analyticName string; several names match PromoPageType
 * entries.
 */
package analytics2

enum class AnalyticPage(val analyticName : String) {
    MAIN("Main"),
    CATEGORY("Category"),
    PRODUCT_PAGE("ProductPage"),
    SEARCH("Search"),
    PROMOTION("Promotion"),
    /**
     * This is the only entry whose name uses an underscore instead of CamelCase.
     */
    SELLER_CATALOG("Seller_Catalog"),
    WISHLIST("Wishlist"),
    CART("Cart"),
    COMPARE("Compare"),
    PRODUCT_OTHER_OFFERS("ProductOtherOffers"),
    ACCESSORY("Accessory"),
    COMPLETE_SET("CompleteSet"),
    PRODUCTS_VIEWED("ProductsViewed"),
    SIMILAR_PRODUCTS("SimilarProducts")
    ;
}
