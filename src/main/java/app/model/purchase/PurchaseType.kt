/*
 * Declares seven purchase type constants with no fields or behaviour.
 */
package app.model.purchase

enum class PurchaseType {
    TYPE_CARD,
    TYPE_CARD_IN_BASKET,
    TYPE_PREORDER,
    TYPE_PREORDER_SELECTED,
    TYPE_NONE,
    TYPE_BUY_FROM_OTHER_CITY,
    TYPE_BUY_FROM_EMAIL
}
