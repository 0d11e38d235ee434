/*
 * Keeps the app theme choice. It reads the choice from AppPrefs, applies it through
 * AppCompatDelegate, and publishes the mode with its dark flag to observers of getThemeLiveData.
 * Nothing is posted until setThemeMode runs, and reading themeMode neither applies nor posts
 * anything.
 */
package app.ui.util

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.AppPrefs
import app.theme.ThemeModel

/**
 * The app's theme setting: kept in AppPrefs ("key_theme"), applied through AppCompatDelegate and
 * published to the screens that show it.
 */
object ActivityStateTracker {
    @JvmField
    val instance = this

    private val themeLiveData = MutableLiveData<ThemeModel>()

    @JvmStatic
    val themeMode: ThemeType
        get() = ThemeType.values().firstOrNull { it.value == AppPrefs.getInstance().theme } ?: ThemeType.MODE_AUTO

    @JvmStatic
    fun setThemeMode(mode: ThemeType) {
        AppPrefs.getInstance().setTheme(mode.value)
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                ThemeType.MODE_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeType.MODE_DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeType.MODE_AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
        // This is posted after setDefaultNightMode, so isDarkTheme already sees the new mode.
        // postValue lets this run off the main thread.
        themeLiveData.postValue(ThemeModel(mode, isDarkTheme()))
    }

    @JvmStatic
    fun getThemeLiveData(): LiveData<ThemeModel> = themeLiveData

    @JvmStatic
    fun isDarkTheme(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun isDarkMode(): Boolean = isDarkTheme()
}
