/*
 * Calls hide() on the screen's loader and then also sets it to GONE.
 */
package app.home

import android.view.View

class HideLoaderAction(
    private val mainScreen: MainScreen,
) : () -> Unit {

    override fun invoke() {
        MainScreen.getBinding(mainScreen).loader.hide()
        MainScreen.getBinding(mainScreen).loader.visibility = View.GONE
    }
}
