/*
 * Product blocks, each paired with a fixed Ukrainian display label held in analyticName.
 */
package analytics2

enum class ProductBlock(val analyticName : String) {
    ANOTHER_PRODUCT("Інші пропозиції по товару"),
    ACCESSORIES("Аксесуари"),
    GREAT_VALUE_SET("Вигідний комплект"),
    RECENTLY_VIEWED_PRODUCT_CARD("Нещодавно переглянуті"),
    PRODUCT_OF_THE_DAY("Товар дня"),
    /**
     * This entry and RECENTLY_VIEWED_PRODUCT_CARD share the same analyticName, so a lookup by name
     * cannot tell them apart.
     */
    RECENTLY_VIEWED_MAIN("Нещодавно переглянуті"),
    BEST_SELLERS("Лідери продажу"),
    NEW_ARRIVALS("Новинки"),
    BEST_PRICE("Краща ціна"),
    TOP_PRODUCTS("ТОП-товари"),
    SIMILAR("Схожі товари")
    ;
}
