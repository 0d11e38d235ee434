/*
 * Fixed service links, each with a display label in analyticName, a position, the PromoPageType of
 * its target page and a URL. The fields match PromoItem except that the label field is named
 * analyticName instead of id.
 */
package analytics2

enum class ServiceLink(val analyticName: String, val position : Int, val type: PromoPageType, val url : String) {
    /**
     * Positions run from 0 to 6 in declaration order, so they equal each entry's ordinal.
     */
    ALLO_CYRATEC("Зоря Гроші", 0, PromoPageType.CABINET_ALLO_CYRATEC,"https://zorya.example/ua/loyalty/account/info/"),
    IN_APP_CHEAPER("У застосунку дешевше", 1, PromoPageType.PROMO,"https://zorya.example/ua/events-and-discounts/hity-sezona-action/"),
    ALLO_TRADE_IN("Зоря Обмін", 2, PromoPageType.LANDING_PAGE,"https://zorya.example/ua/tradein/"),
    ALLO_SERVICES("Зоря Сервіси",3,PromoPageType.PORTAL, "https://zorya.example/ua/servisy/"),
    ALLO_EXPERT("Експерт онлайн",4,PromoPageType.LANDING_PAGE, "https://zorya.example/ua/expert-online/"),
    ALLO_GIFT_CERTIFICATE("Подарункові сертифікати", 5, PromoPageType.CATEGORY,"https://zorya.example/ua/podarochnye-karty/"),
    ALLO_MARKETPLACE("Продавай на Зоря", 6, PromoPageType.LANDING_PAGE,"https://zorya.example/ua/marketplace-zorya/")
    ;
}
