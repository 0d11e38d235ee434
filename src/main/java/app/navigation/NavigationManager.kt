/*
 * Tracks bottom-tab navigation and routes fragment transactions to the container fragment of the
 * selected tab. selectedTab decides which ContainerFragment getHost returns. navigationStack
 * records the tabs switched to, for back navigation. tabHistory logs 0/1 markers per opened
 * fragment, and handleBackPress reads it to decide whether the current container may consume a
 * back press. Host and listener calls are skipped while setHost or setNavigationListener has not
 * supplied them, and saveState/restoreState carry all three values across recreation under one
 * Bundle key.
 */
package app.navigation

import allo.ua.ui.checkout.views.GeneralCheckoutFragment
import allo.ua.utils.navigation.model.NavigationState
import analytics.AnalyticsTracker
import analytics2.AnalyticBlock
import analytics2.AnalyticTab
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.host.HostMainFragment
import app.ui.cart.BaseCartFragment
import java.lang.ref.WeakReference
import java.util.LinkedList
import app.navigation.BasketType
import ui.container.ContainerFragment
import timber.log.Timber
import dagger.Lazy

private const val KEY_STATE = "key_state"

class NavigationManager {

    /**
     * Index of the current bottom tab: 0 is the main tab, and 4 gets its own handling in
     * switchToTab.
     */
    private var selectedTab: Int = 0
    private var listener: NavigationListener? = null
    /**
     * Counts back presses made on the main tab and is passed to closeApp. It is reset by
     * switchToTab and restoreState.
     */
    private var closeAttempts = 0
    /**
     * Held weakly so the manager does not keep the host fragment alive; clearHost empties it.
     */
    private var hostRef = WeakReference<HostMainFragment>(null)

    private var navigationStack = LinkedList<Int>()
    private var tabHistory: LinkedList<Int> = LinkedList()

    private var analyticsTracker: Lazy<AnalyticsTracker>? = null

    /**
     * On a non-main tab, back returns to BasketType.MAIN.value. On the main tab, repeated presses
     * call closeApp(1), then closeApp(2), and so on.
     */
    private fun exitOrReturnToMain() {
        if (selectedTab != 0) {
            switchToTab(BasketType.MAIN.value)
        } else {
            closeAttempts += 1
            listener?.closeApp(closeAttempts)
        }
    }

    internal fun setHost(host: HostMainFragment?) {
        hostRef = WeakReference(host)
    }

    fun handleBackPress() {
        // peekLast returns null on an empty list, so an empty history still lets the host try to
        // consume back.
        val isInGlobalMainTab = tabHistory.peekLast() == 0
        val consumed = if (isInGlobalMainTab) false else getHost()?.handleBackClick()

        if (consumed == true) return

        // The first pollLast drops the current tab, and the second takes the previous one. For
        // example, [0,2,3] becomes [0], and switchToTab(2) then re-adds 2. A stack holding one tab
        // falls through to exitOrReturnToMain.
        if (navigationStack.pollLast() != null && navigationStack.isNotEmpty()) {
            switchToTab(navigationStack.pollLast())
        } else {
            exitOrReturnToMain()
        }
    }


    fun goBack() {
        clearSelectedStack()
    }

    /**
     * Pops the selected container's child back stack down to its first entry. Unless all is true,
     * it does nothing when a GeneralCheckoutFragment is on top. Any exception is logged and
     * swallowed.
     */
    fun clearSelectedStack(all: Boolean = false) {
        try {

            val container = getHost()

            if (!all && getCurrentFragment(container) is GeneralCheckoutFragment) return
            if (container == null) return

            val fragmentManager = container.childFragmentManager
            if (fragmentManager != null) {
                // popBackStackImmediate updates the entry count synchronously, so this loop sees
                // each pop; an enqueued pop would not lower the count inside the loop.
                while (fragmentManager.backStackEntryCount > 1) {
                    fragmentManager.popBackStackImmediate()
                }
            }

        } catch (e: Exception) {
            Timber.e("clearSelectedStack error: ${e.message}")
        }

    }

    fun clearHost() {
        hostRef.clear()
    }

    fun getSelectedTab() = selectedTab

    fun getCurrentFragment(container: ContainerFragment?): Fragment? {
        return container?.getTopFragment()
    }

    /**
     * Resets the history for the new tab. A non-main tab is seeded with 0 so that later back
     * presses may reach its container. selectedTab is not changed here.
     */
    fun selectTab(tab: Int) {
        listener?.onBottomTabClick(tab)
        tabHistory.clear()
        if (tab != 0) tabHistory.add(0)
    }

    fun openFragmentsWithCurrentTab(
        fragment: BaseCartFragment?,
        addToBackStack: Boolean,
        tag: String?,
        tab: Int?
    ) {
        // The log gets 1 when the fragment opens in the current tab or no tab is given, and 0
        // otherwise.
        val closeOnBack = tab == null || tab == selectedTab
        tabHistory.add(if (closeOnBack) 1 else 0)
        getHost()?.addChildFragment(fragment, addToBackStack, tag)
    }

    fun openFragmentWithResult(
        fragment: BaseCartFragment?,
        addToBackStack: Boolean,
        tag: String?,
        tab: Int?,
        clearBackStack: Boolean?
    ) {
        tabHistory.add(1)
        getHost()?.addFragmentClearingBackStack(fragment, addToBackStack, tag, clearBackStack)
    }

    fun setNavigationListener(navigationListener: NavigationListener) {
        listener = navigationListener
    }

    fun setAnalyticsTracker(tracker: Lazy<AnalyticsTracker>?) {
        this.analyticsTracker = tracker
    }

    fun openFragmentForTab(
        fragment: BaseCartFragment?,
        addToBackStack: Boolean,
        tag: String?,
        tab: Int?
    ) {
        // Only a null tab or the BASKET tab adds a history entry before the replace.
        if (tab == null || tab == BasketType.BASKET.value) {
            tabHistory.add(1)
        }
        getHost()?.replaceChildFragment(fragment, addToBackStack, tag)
    }

    fun openFragmentWithTransition(
        fragment: BaseCartFragment,
        transitionView: View
    ) {
        tabHistory.add(1)
        getHost()?.addFragmentWithTransition(fragment, transitionView)
    }

    fun openFragmentWithSharedElement(
        fragment: BaseCartFragment,
        transitionView: View
    ) {
        tabHistory.add(1)
        getHost()?.replaceChildFragmentWithTransition(fragment, transitionView)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val restoredState: NavigationState? =
                savedInstanceState.getParcelable(KEY_STATE)
            restoredState?.let {
                // The restored tab adds no stack entry and sends no analytics. It only notifies
                // the listener and resets closeAttempts.
                selectedTab = it.selectedItem
                // The restored lists replace the current instances rather than being merged into
                // them.
                navigationStack = it.navigationBottomStack
                tabHistory = it.globalBottomStack
                listener?.selectItem(selectedTab)  // restore UI state
                closeAttempts = 0
            }

        }
    }

    fun saveState(savedInstanceState: Bundle?) {
        savedInstanceState?.putParcelable(
            KEY_STATE,
            NavigationState(selectedTab, navigationStack, tabHistory)
        )
    }

    /**
     * Reselecting tab 4 only clears its back stack. Otherwise a change of tab is recorded and
     * tracked. For example, going from 2 to 0 appends 0, clears tabHistory and tracks (2, 0).
     * Selecting the current tab only notifies the listener and resets closeAttempts.
     */
    fun switchToTab(tab: Int) {
        if (tab == 4 && selectedTab == 4) {
            clearSelectedStack()
        } else {
            val previousTab = selectedTab

            if (selectedTab != tab) {
                selectedTab = tab
                navigationStack.add(tab)

                when (tab) {
                    0 -> tabHistory.clear()
                    4 -> tabHistory.add(0)
                }

                trackTabChange(previousTab, tab)
            }

            listener?.selectItem(tab)
            closeAttempts = 0
        }
    }

    fun popFragment(
        fragment: BaseCartFragment?,
        tab: Int?
    ) {
        // pollLast returns null on an empty history instead of throwing.
        tabHistory.pollLast()
        getHost()?.removeChildFragment(fragment)
    }


    fun pushTab(tab: Int) {
        tabHistory.add(tab)
    }

    fun onTabReselected(tab: Int) {}

    /**
     * Any index other than 0 to 3, including 4, maps to CART.
     */
    private fun tabFromIndex(index: Int): AnalyticTab = when (index) {
        0 -> AnalyticTab.MAIN
        1 -> AnalyticTab.CATALOG
        2 -> AnalyticTab.PROFILE
        3 -> AnalyticTab.WISHLIST
        else -> AnalyticTab.CART
    }

    /**
     * Resolved on every call, so transactions made after switchToTab go to the new tab's
     * container.
     */
    private fun getHost(): ContainerFragment? = hostRef.get()?.getFragment(selectedTab)

    private fun trackTabChange(fromTab: Int, toTab: Int) {
        val from = tabFromIndex(fromTab)
        val to = tabFromIndex(toTab)

        // The last argument is a 1-based position: toTab 2 is sent as 3.
        analyticsTracker?.get()?.trackPositionedContentSelected(
            from.analyticName,
            AnalyticBlock.BLOCK_TAP_BAR.analyticName,
            "",
            to.analyticName,
            "",
            "",
            toTab + 1
        )
    }

}
