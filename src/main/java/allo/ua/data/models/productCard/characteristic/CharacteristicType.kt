/*
 * Lists the characteristic row kinds, each tagged with a distinct integer from zero to seven.
 */
package allo.ua.data.models.productCard.characteristic

enum class CharacteristicType(val value: Int) {
    HEADER_DESCRIPTION(0),
    HEADER_CHARACTERISTIC(1),
    ITEM_WEB_VIEW(2),
    ITEM_ATTRIBUTE(3),
    ITEM_EMPTY(4),
    ITEM_SEND_ERROR(5),
    ITEM_LOADER(6),
    ITEM_HTML_TEXT(7)
}
