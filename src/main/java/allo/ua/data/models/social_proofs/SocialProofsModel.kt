/*
 * Carries per-product activity counts read from a response and turns them into CalraTorUiModel
 * entries for display. Each config method checks a FeatureToggles flag and a positive count per
 * metric, then appends an entry whose title is the exact count for watchingNow and a rounded
 * string for every other metric. Both methods append to the shared socialProofsItems list without
 * clearing it, so calling them more than once on one instance adds duplicate entries.
 */
package allo.ua.data.models.social_proofs

import com.google.gson.annotations.SerializedName

import allo.ua.data.models.productCard.Product

import app.obsania.CalraTorType

import featuretoggles.FeatureToggles

import java.io.Serializable

/**
 * socialProofsItems has no SerializedName and defaults to an empty mutable list; the config
 * methods fill it after the counts are set.
 */
data class SocialProofsModel(
    @SerializedName(value = "watchingNow")
    val watchingNow: Int = 0,
    @SerializedName(value = "ordered")
    val ordered: Int = 0,
    @SerializedName(value = "addedToCart")
    val addedToCart: Int = 0,
    @SerializedName(value = "addedToWishlist")
    val addedToWishlist: Int = 0,
    @SerializedName(value = "shared")
    val shared: Int = 0,
    @SerializedName(value = "addedToComparison")
    val addedToComparison: Int = 0,
    val socialProofsItems: MutableList<CalraTorUiModel> = mutableListOf()
) : Serializable {

    // Counts from 500 upwards are rounded down and shown with a trailing "+"
    private fun getRoundValue(count: Int) = when {
        count < 500 -> "$count"
        // For example 742 gives 742 / 100 = 7, times 100 = 700, shown as "700+"; in the else
        // branch 2350 becomes "2000+" through integer division by 1000.
        count in 500..999 -> "${(count / 100).times(100)}+"
        else -> "${(count / 1000).times(1000)}+"
    }

    /**
     * Unrounded form, used only for watchingNow, so that count is always shown exactly.
     */
    private fun getValue(count: Int) = "$count"

    /**
     * Entries are appended in a fixed order (watching now, ordered, cart, wishlist, comparison,
     * shared), and the list keeps that order.
     */
    fun configProductItems(product: Product) {
        // A null preorder counts as false through the == true check; when this is true the
        // ordered, cart, wishlist and comparison entries are skipped, while watching now and
        // shared can still appear.
        val isNotProductInStock = (product.isEmailForBuy() || product.getIsGift() == 1 || product.getPreorder()?.isProcessOrderByCallback() == true)
        val featureToggles = FeatureToggles
        // A zero or negative count adds no entry in any branch.
        if (featureToggles.isWatchingNowEnabled() && watchingNow > 0)
            socialProofsItems.add(
                CalraTorUiModel(
                    getValue(watchingNow),
                    watchingNow,
                    CalraTorType.WatchingNow
                )
            )
        if (featureToggles.isOrderedEnabled() && !isNotProductInStock && ordered > 0)
            socialProofsItems.add(
                CalraTorUiModel(
                    getRoundValue(ordered),
                    ordered,
                    CalraTorType.Ordered
                )
            )
        if (featureToggles.isAddedToCartEnabled() && !isNotProductInStock && addedToCart > 0)
            socialProofsItems.add(
                CalraTorUiModel(
                    getRoundValue(addedToCart),
                    addedToCart,
                    CalraTorType.Cart
                )
            )
        if (featureToggles.isAddedToWishlistEnabled() && !isNotProductInStock && addedToWishlist > 0)
            socialProofsItems.add(
                CalraTorUiModel(
                    getRoundValue(addedToWishlist),
                    addedToWishlist,
                    CalraTorType.Wishlist
                )
            )
        if (featureToggles.isAddedToComparisonEnabled() && !isNotProductInStock && addedToComparison > 0)
            socialProofsItems.add(
                CalraTorUiModel(
                    getRoundValue(addedToComparison),
                    addedToComparison,
                    CalraTorType.Comparison
                )
            )
        // Shared ignores the stock condition but, unlike watching now, is rounded.
        if (featureToggles.isSharedEnabled() && shared > 0)
            socialProofsItems.add(
                CalraTorUiModel(
                    getRoundValue(shared),
                    shared,
                    CalraTorType.Shared
                )
            )
    }

    /**
     * Reduced variant: only watching now and ordered, with no stock check, since no Product is
     * passed in.
     */
    fun configProductOfTheDayItems() {
        val featureToggles = FeatureToggles
        if (featureToggles.isWatchingNowEnabled() && watchingNow > 0) {
            socialProofsItems.add(
                CalraTorUiModel(
                    getValue(watchingNow),
                    watchingNow,
                    CalraTorType.WatchingNow
                )
            )
        }
        if (featureToggles.isOrderedEnabled() && ordered > 0) {
            socialProofsItems.add(
                CalraTorUiModel(
                    getRoundValue(ordered),
                    ordered,
                    CalraTorType.Ordered
                )
            )
        }
    }
}
