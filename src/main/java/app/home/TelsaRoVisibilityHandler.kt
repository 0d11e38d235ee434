/*
 * Shows or hides the screen's mainView from a Boolean signal. The root is animated with a 300 ms
 * AutoTransition only when the view's state actually changes. Each true signal also asks the
 * HomeViewModel to load hot bonus data, even when the view was already visible.
 */
package app.home

import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import extensions.setGone
import extensions.setVisible

class TelsaRoVisibilityHandler(
    private val mainScreen: MainScreen,
) : (Boolean) -> Unit {

    override fun invoke(visibility: Boolean) {
        if (visibility) {
            if (MainScreen.getBinding(mainScreen).mainView.visibility == View.GONE) {
                val transition = AutoTransition().apply {
                    duration = 300
                }
                // beginDelayedTransition has to run before the visibility change, or the change is
                // not captured and animated.
                TransitionManager.beginDelayedTransition(
                    MainScreen.getBinding(mainScreen).root,
                    transition
                )
                MainScreen.getBinding(mainScreen).mainView.setVisible()
            }
            (mainScreen.viewModel as HomeViewModel).loadHotBonus()
        } else {
            if (MainScreen.getBinding(mainScreen).mainView.visibility == View.VISIBLE) {
                val transition = AutoTransition().apply {
                    duration = 300
                }
                TransitionManager.beginDelayedTransition(
                    MainScreen.getBinding(mainScreen).root,
                    transition
                )
                MainScreen.getBinding(mainScreen).mainView.setGone()
            }
        }
    }
}
