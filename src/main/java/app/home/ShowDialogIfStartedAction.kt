/*
 * Shows the popup fragment held in the pair on the parent fragment manager, but only while the
 * screen is at least STARTED. Otherwise the call is dropped.
 */
package app.home

import androidx.lifecycle.Lifecycle
import app.remoteconfig2.MainPopup
import mainpopup.MainPopupFragment

class ShowDialogIfStartedAction(
    private val mainScreen: MainScreen,
    private val pair: Pair<MainPopupFragment, MainPopup>,
) : () -> Unit {

    override fun invoke() {
        // A fragment transaction committed after state is saved throws, so earlier or stopped
        // states skip the show.
        if (mainScreen.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pair.first.show(mainScreen.parentFragmentManager, MainPopupFragment.getTag())
        }
    }
}
