/*
 * Enumerates product list row kinds, each paired with an integer code.
 */
package app.product.list

enum class ListItemType(val value: Int) {
    HEADER(0),
    PRODUCT_LIST(1),
    PRODUCT_GRID(2),
    LOADER(3),
    CATEGORY(4),
    FILTER(5),
    SCELETON_HEADER(6),
    SCELETON_PRODUCT(7),
}
