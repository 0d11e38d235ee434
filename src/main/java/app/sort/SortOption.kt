/*
 * Maps each sort choice to the order and direction strings used for a query, plus its label and
 * icon. The companion gives a default option per offer type and the options offered for each type.
 * It also turns a stored order/direction pair back into an option.
 */
package app.sort

import allo.ua.R
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class SortOption(
    val sortOrder: String,
    val sortDirection: String,
    @StringRes val title: Int,
    @DrawableRes val image: Int
) {

    Popular("product_top_weight", "desc", R.string.sort_popular, R.drawable.trend),

    PriceAsc("price", "asc", R.string.sortt_price_asc, R.drawable.arrow_drop_up),

    PriceDesc("price", "desc", R.string.sortt_price_desc, R.drawable.arrow_drop_down),

    New("is_new", "desc", R.string.sort_new, R.drawable.fire),

    Review("review", "desc", R.string.sort_review, R.drawable.star),

    Sale("sale", "desc", R.string.sort_sale, R.drawable.crown),

    /**
     * Direction is empty here. find only matches Rating with an empty direction, since a null
     * direction never equals it.
     */
    Rating("rating", "", R.string.sort_rating,R.drawable.trend)
    ;

    fun getLocalizedString(context: Context) = context.getString(title)

    companion object {

        val default = Popular

        fun fromOfferType(offerType: OfferType): SortOption{
            return when(offerType){
                OfferType.OTHER_OFFERS
                -> Rating
                OfferType.STANDARD
                -> Popular
            }
        }

        // Both fields are compared ignoring case, in declaration order. For example, ("PRICE",
        // "ASC") gives PriceAsc, while (null, null) or any unknown pair falls back to Popular.
        fun find(sortOrder: String?, sortDirection: String?): SortOption {
            val byOrderAndDirection = values()
                .firstOrNull {
                    it.sortOrder.equals(sortOrder, true)
                            && it.sortDirection.equals(sortDirection, true)
                }
            return byOrderAndDirection ?: default
        }

        fun sortsFor(offerType: OfferType) = when(offerType){
            // Standard offers never include Rating, and other offers get only three choices, with
            // Rating first.
            OfferType.STANDARD -> arrayOf(Popular,PriceAsc, PriceDesc, New, Review,Sale)
            OfferType.OTHER_OFFERS -> arrayOf(Rating,PriceAsc, PriceDesc)
        }

    }

}
