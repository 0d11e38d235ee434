/*
 * Page blocks, each paired with a fixed Ukrainian display label held in analyticName rather than a
 * code-style identifier.
 */
package analytics2

enum class AnalyticBlock(val analyticName : String) {
    BLOCK_BANNERS("Банер"),
    BLOCK_MAIN("Головне"),
    BLOCK_BEST_PROPOSITIONS("Кращі пропозиції"),
    BLOCK_VIEWED("Нещодавно переглянуті"),
    BLOCK_LEADERS("Лідер продажу"),
    BLOCK_NEW_PRODUCTS("Новинки"),
    BLOCK_BEST_PRICE("Краща ціна"),
    BLOCK_GRID("Плитки"),
    BLOCK_PRODUCT_OF_THE_DAY("Товар дня"),
    BLOCK_TAP_BAR("Тапбар"),
    ;
}
