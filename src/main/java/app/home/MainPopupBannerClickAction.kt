/*
 * Starts MainActivity with the popup's deeplink parsed into the intent data, then hides the popup
 * banner.
 */
package app.home

import allo.ua.ui.activities.main.MainActivity
import android.content.Intent
import android.net.Uri
import app.remoteconfig2.MainPopup
import extensions.setGone

class MainPopupBannerClickAction(
    private val mainScreen: MainScreen,
    private val mainPopup: MainPopup,
) : () -> Unit {

    override fun invoke() {
        mainScreen.startActivity(Intent(mainScreen.activity, MainActivity::class.java).apply {
            data = Uri.parse(mainPopup.deeplink)
        })
        // The banner is hidden only after startActivity has been called.
        MainScreen.getBinding(mainScreen).popupBanner.setGone()
    }
}
