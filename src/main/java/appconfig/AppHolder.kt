package appconfig

/**
 * The app-wide look set for this install (the toolbar logo). Nothing set means the built-in logo.
 */
object AppHolder {
    var config: AppConfig? = null
}

data class AppConfig(val logoUrl: String)
