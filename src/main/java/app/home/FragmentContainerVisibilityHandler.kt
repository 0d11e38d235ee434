/*
 * Shows or hides the screen's fragment container from a Boolean signal. Showing animates only a
 * container that is currently GONE. Hiding first removes whatever fragment sits in the container,
 * then sets the container to GONE with no animation.
 */
package app.home

import allo.ua.R
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import extensions.setGone
import extensions.setVisible

class FragmentContainerVisibilityHandler(
    private val mainScreen: MainScreen,
) : (Boolean) -> Unit {

    override fun invoke(visibility: Boolean) {
        if (visibility) {
            // An already visible container is left alone, so repeated true signals do nothing.
            if (MainScreen.getBinding(mainScreen).fragmentContainer.visibility == View.GONE) {
                MainScreen.getBinding(mainScreen).fragmentContainer.setVisible()
                val transition = AutoTransition().apply {
                    duration = 300
                }
                TransitionManager.beginDelayedTransition(
                    MainScreen.getBinding(mainScreen).root,
                    transition
                )
            }
        } else {
            // commit() schedules the removal instead of running it at once. If no fragment is
            // attached, the container is still hidden.
            mainScreen.childFragmentManager.findFragmentById(R.id.fragmentContainer)
                ?.let { fragment ->
                    mainScreen.childFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
            MainScreen.getBinding(mainScreen).fragmentContainer.setGone()
        }
    }
}
