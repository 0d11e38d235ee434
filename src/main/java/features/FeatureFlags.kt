package features

/**
 * Switches for features the server may turn off; no setting turns them off here, so each is on.
 */
object FeatureFlags {
    fun isEnabled(): Boolean = true

    fun isSortEnabled(): Boolean = true
}
