/*
 * Fixed promo entries, each with display text in id, a position, the PromoPageType of its target
 * and a URL.
 */
package analytics2

enum class PromoItem(val id: String, val position : Int, val type: PromoPageType, val url : String) {
    /**
     * Positions run from 0 to 3 in declaration order, so they equal each entry's ordinal.
     */
    PROMO("Акції", 0, PromoPageType.PROMO_LIST,"https://zorya.example/ua/events-and-discounts/"),
    MARKDOWN("Уцінка",1, PromoPageType.SEARCH, "https://zorya.example/ua/catalogsearch/result/?q=Уцінки"),
    IN_ALLO_ONLY("Тільки в Зоря",2, PromoPageType.PROMO, "https://zorya.example/ua/events-and-discounts/tilky-v-zorya-action/"),
    INNOVATIVE_PRODUCTS("Інноваційні товари",3,PromoPageType.PROMO, "https://zorya.example/ua/events-and-discounts/innowow-action/")
    ;
}
