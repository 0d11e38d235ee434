package app.util2

import allo.ua.R

/**
 * Themes of the network log viewer's dialogs, by day/night mode.
 */
object ThemeColors {
    val NIGHT = R.style.NightTheme
    val DAY = R.style.DayTheme
}
