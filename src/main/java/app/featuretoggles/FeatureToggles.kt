package app.featuretoggles

/**
 * The promo options that the server's promo blocks switch on (SocialProofsHelper.applyBlock), and
 * whether a promo was shown.
 */
object FeatureToggles {
    private val enabledOptions = HashSet<Int>()
    private var promoShown = false

    fun setOption6(enabled: Boolean) = setOption(6, enabled)
    fun setOption7(enabled: Boolean) = setOption(7, enabled)
    fun setOption8(enabled: Boolean) = setOption(8, enabled)
    fun setOption9(enabled: Boolean) = setOption(9, enabled)
    fun setOption10(enabled: Boolean) = setOption(10, enabled)
    fun setOption11(enabled: Boolean) = setOption(11, enabled)

    fun setPromoShown(shown: Boolean) {
        promoShown = shown
    }

    private fun setOption(option: Int, enabled: Boolean) {
        if (enabled) enabledOptions.add(option) else enabledOptions.remove(option)
    }
}
