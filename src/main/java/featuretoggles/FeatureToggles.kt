package featuretoggles

/**
 * Which social-proof items a product shows. No setting turns any of them off, so each one is on
 * and the server's counts decide what appears.
 */
object FeatureToggles {
    fun isWatchingNowEnabled(): Boolean = true
    fun isOrderedEnabled(): Boolean = true
    fun isAddedToCartEnabled(): Boolean = true
    fun isAddedToWishlistEnabled(): Boolean = true
    fun isAddedToComparisonEnabled(): Boolean = true
    fun isSharedEnabled(): Boolean = true
    fun isCalraTorEnabled(): Boolean = true
}
