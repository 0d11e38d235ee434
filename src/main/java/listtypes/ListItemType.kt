package listtypes

/**
 * Row types of the promotions list; each value is the adapter's view type.
 */
enum class ListItemType(val value: Int) {
    FILTER_TYPE(0),
    PROMO(1),
    SCELETON_FILTER(2),
    SCELETON_PROMO(3),
    LOADER(4),
}
