/*
 * An enum of five list sources that implements Serializable for serialized storage.
 */
package app.filter

import java.io.Serializable

enum class ProductListSource : Serializable {
    CATEGORY,
    PARTNER,
    SEARCH,
    PROMO_LIST,
    PROMO_DETAIL
}
