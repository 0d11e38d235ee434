package app.ui.util

/**
 * App theme choice kept in AppPrefs (key_theme) by its value.
 */
enum class ThemeType(val value: String) {
    MODE_LIGHT("light"),
    MODE_DARK("dark"),
    MODE_AUTO("auto")
}
