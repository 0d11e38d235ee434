package app.theme

import app.ui.util.ThemeType

/**
 * @property type Type of the theme
 * @property isNightModeActive Night mode state in use
 */
data class ThemeModel(
    val type: ThemeType = ThemeType.MODE_AUTO,
    val isNightModeActive: Boolean = false
)
