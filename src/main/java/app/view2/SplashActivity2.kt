package app.view2

import allo.ua.R
import allo.ua.ui.activities.base.BaseActivity
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.resources.attrs.SplashHandle

/**
 * The splash field is set in onCreate, so initSplash must not run before it.
 */
open class SplashActivity2 : BaseActivity() {

  protected lateinit var splash: SplashHandle

  /**
   * Return true to keep the splash screen on-screen.
   */
  private fun shouldKeepSplash(): Boolean {
    return false
  }

  private fun shouldKeepSplashUntilInit(): Boolean {
    return true
  }

  /**
   * Applies the given color to the status and navigation bars.
   */
  private fun applyStatusBarColor(@ColorRes colorRes: Int) {
    val w = window ?: return
    // This tells the system that we want to draw the status bar background color ourselves.
    w.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Add a color to set it to the status bar.
    val colorValue = ContextCompat.getColor(this, colorRes)
    w.statusBarColor = colorValue
    w.navigationBarColor = colorValue
    // From R on, the window fits system windows. Below R, the visibility flags are reassigned
    // unchanged.
    if (SDK_INT >= VERSION_CODES.R) w.setDecorFitsSystemWindows(true)
    else w.decorView.systemUiVisibility = w.decorView.systemUiVisibility
    // Do not use the light status bar appearance.
    WindowInsetsControllerCompat(w, w.decorView).isAppearanceLightStatusBars = false
  }

  /*
   * Releases the splash screen and applies the bar colors.
   */
  protected fun initSplash() {
    // shouldKeepSplash returns false, so the splash is released at its next check.
    splash.setKeepOnScreenCondition { shouldKeepSplash() }
    applyStatusBarColor(R.color.splash_activity2_apply_status_bar_color)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    splash = SplashHandle.install(this)
    // shouldKeepSplashUntilInit always returns true, so the splash stays on screen until initSplash
    // replaces this condition.
    splash.setKeepOnScreenCondition { shouldKeepSplashUntilInit() }
  }
}
