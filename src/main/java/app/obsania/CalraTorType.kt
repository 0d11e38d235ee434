/*
 * Names six categories, each tying one drawable to three string resources: a short title, a full
 * title and a description. The adapter uses icon and titleSmall, and titleSmall is read there as a
 * format string that takes the model's title.
 */
package app.obsania

import allo.ua.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The annotations limit each argument to a drawable or string resource id, so each constant holds
 * ids rather than loaded resources.
 */
enum class CalraTorType(
    @param:DrawableRes val icon: Int,
    @param:StringRes val titleSmall: Int,
    @param:StringRes val title: Int,
    @param:StringRes val description: Int
) {
    /**
     * Constants are in declaration order, so ordinal and entry order run from WatchingNow through
     * Comparison.
     */
    WatchingNow(
        icon = R.drawable.ic_show_watch_now,
        titleSmall = R.string.title_watch_now_sm,
        title = R.string.title_watch_now,
        description = R.string.description_watch_now
    ),
    /**
     * Ordered passes the same id, R.string.title_ordered, as both titleSmall and title, so its
     * short and full titles show the same text.
     */
    Ordered(
        icon = R.drawable.ic_show_ordered,
        titleSmall = R.string.title_ordered,
        title = R.string.title_ordered,
        description = R.string.description_ordered
    ),
    Cart(
        icon = R.drawable.ic_show_cart,
        titleSmall = R.string.title_cart_sm,
        title = R.string.title_cart,
        description = R.string.description_cart
    ),
    Wishlist(
        icon = R.drawable.ic_show_wish,
        titleSmall = R.string.title_wish_sm,
        title = R.string.title_wish,
        description = R.string.description_wish
    ),
    Shared(
        icon = R.drawable.ic_show_share,
        titleSmall = R.string.title_shared_sm,
        title = R.string.title_shared,
        description = R.string.description_shared
    ),
    Comparison(
        icon = R.drawable.ic_show_comparison,
        titleSmall = R.string.title_comparison_sm,
        title = R.string.title_comparison,
        description = R.string.description_comparison
    );

    /**
     * An empty companion lets extensions be declared on CalraTorType.Companion and called on
     * the type name.
     */
    companion object
}
