/*
 * Target page kinds used as the type of PromoItem and ServiceLink entries, each with an
 * analyticName string.
 */
package analytics2

enum class PromoPageType(val analyticName : String) {
    MAIN("Main"),
    CATALOG("Catalog"),
    PORTAL("Portal"),
    CATEGORY("Category"),
    PRODUCT_PAGE("ProductPage"),
    SEARCH("Search"),
    SELLER_CATALOG("Seller_Catalog"),
    PROMO_LIST("PromotionList"),
    PROMO("Promotion"),
    LANDING_PAGE("LandingPage"),
    CABINET_ALLO_CYRATEC("CabinetZoryaCyratec"),
    ;
}
