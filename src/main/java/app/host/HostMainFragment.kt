/*
 * Hosts a five-page ViewPager2 with swiping turned off, where each page is a ContainerFragment
 * made by HostPagerAdapter, so tabs change only through selectTab or setupPager. The adapter is
 * built once in onCreate or setupPager and is attached to each new view in onViewCreated.
 * onDestroyView detaches it again. A NavigationManager passed in through setNavigationController
 * supplies the selected tab index and gets this fragment as its host on attach and setup, and the
 * host is cleared on detach. After a saved-state restore, a one-shot lifecycle callback tells the
 * first container that resumes that its top screen is visible.
 */
package app.host

import allo.ua.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.logging.Logger
import app.navigation.NavigationManager
import app.ui.base.ViewModelFragment
import app.ui.binding.PagerBinding
import allo.ua.utils.toolbar.ToolbarConfig
import extensions.getCurrentScreenName
import ui.container.ContainerFragment

internal class HostMainFragment :
    ViewModelFragment<HostViewModel>(viewModelClass = HostViewModel::class.java) {

    /**
     * Non-null only between onCreateView and onDestroyView; reading bind outside that window
     * throws.
     */
    private var binding: PagerBinding? = null
    private val bind: PagerBinding
        get() = binding!!

    private var pagerAdapter: HostPagerAdapter? = null
    private var navigationController: NavigationManager? = null
    /**
     * Passed as animateFirstTab only when the adapter is built, so markTabSelected must run before
     * onCreate or setupPager to have any effect.
     */
    private var tabSelected = false
    private var changeFragmentNameListener: (String) -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(): HostMainFragment {
            val fragment = HostMainFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns null when the adapter does not exist yet or the container's weak reference no longer
     * resolves.
     */
    fun getFragment(position: Int): ContainerFragment? {
        return pagerAdapter?.getFragment(position)
    }

    /**
     * The index is a pager position. A position without a live container does nothing.
     */
    fun resetTabAt(index: Int) {
        pagerAdapter?.getFragment(index)?.popToRoot()
    }

    /**
     * Needs a live view because bind is read. A selected tab of 0 sets the toolbar title here; any
     * other index, for example 3, goes through selectTab(3) instead.
     */
    fun setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = HostPagerAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = lifecycle,
                animateFirstTab = tabSelected
            )
        }

        val selectedTab = navigationController?.getSelectedTab() ?: 0
        bind.pager.adapter = pagerAdapter
        // With five pages, a limit of 5 lets the pager create and keep all pages, so each
        // container and its back stack stays alive across tab switches.
        bind.pager.offscreenPageLimit = 5
        bind.pager.isUserInputEnabled = false
        bind.pager.setCurrentItem(selectedTab)

        // Registers this fragment only if a controller was injected.
        navigationController?.setHost(this)

        if (selectedTab == 0) {
            toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
                ?.setTitleText(
                    ToolbarConfig.ToolbarElement.FULL_TOOLBAR,
                    requireContext().getString(R.string.host_main_fragment_res)
                )
        } else {
            selectTab(selectedTab)
        }
    }

    fun selectTab(position: Int) {
        Logger.forest.e(
            "---HostFragment HostAdapter selectTab position: $position  ||| fragmentReferences: ${
                pagerAdapter?.fragmentReferences
            }"
        )
        // The toolbar stays hidden while the target container updates it, and it is shown again at
        // the end even when the position has no container.
        toolbarManager.setVisible(false)

        val targetFragment = pagerAdapter?.getFragment(position)

        // A position without a live container is ignored.
        if (targetFragment != null) {
            targetFragment.notifyTopFragmentVisible()

            if (targetFragment.isAdded) {
                val fragmentManager = targetFragment.childFragmentManager
                // Reports an empty name when the container's child manager yields none.
                val currentFragmentName = fragmentManager.getCurrentScreenName().orEmpty()
                changeFragmentNameListener.invoke(currentFragmentName)
            }

            // Re-selecting the current tab while its container is resumed with exactly one back
            // stack entry sends a hidden notification right after the visible one. For example,
            // pager on 2 and selectTab(2) with one entry gives visible, then hidden.
            val isCurrentTab = bind.pager.currentItem == position
            if (isCurrentTab) {
                if (targetFragment.isAdded) {
                    val fragmentManager = targetFragment.childFragmentManager
                    if (fragmentManager.backStackEntryCount == 1) {
                            if (targetFragment.isResumed) {
                                targetFragment.notifyTopFragmentHidden()
                            }
                    }
                }
            }
            // Switches without smooth scrolling.
            bind.pager.setCurrentItem(position, false)
        }
        // The tab's screen has set its toolbar while it was hidden; it shows again, as after a restore.
        toolbarManager.setVisible(true)
    }

    /**
     * Stores the listener for later selectTab calls and also hands it to every container still
     * reachable through the adapter. Collected references are skipped.
     */
    fun setChangeFragmentNameListener(listener: (String) -> Unit) {
        changeFragmentNameListener = listener
        pagerAdapter
            ?.fragmentReferences
            ?.values
            ?.forEach { ref ->
                ref.get()?.setFragmentNameListener(listener)
            }
    }

    fun markTabSelected() {
        tabSelected = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Has an effect only if setNavigationController was called before attach.
        navigationController?.setHost(this)
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
            ?.setTitleText(
                ToolbarConfig.ToolbarElement.FULL_TOOLBAR,
                requireContext().getString(R.string.host_main_fragment_res)
            )
    }

    fun onHostResume() { //todo impl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (pagerAdapter == null) {
            // The adapter reads childFragmentManager at construction, so containers restored by
            // the framework are picked up by its init scan.
            pagerAdapter = HostPagerAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = lifecycle,
                animateFirstTab = tabSelected
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before the binding is dropped keeps the pager from holding this
        // view's adapter.
        bind.pager.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with setHost in onAttach and setupPager.
        navigationController?.clearHost()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always written as true, so every restore from saved state takes the restore branch in
        // onViewCreated.
        outState.putBoolean("selected_tab", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.forest.verbose("---HostFragment HostMainFragment onViewCreated")
        bind.pager.adapter = pagerAdapter
        bind.pager.offscreenPageLimit = 5
        bind.pager.isUserInputEnabled = false
        // Falls back to page 0 when no controller has been injected.
        bind.pager.setCurrentItem(navigationController?.getSelectedTab() ?: 0)

        // A tab was selected before the state was saved: notify the container fragment
        // once it is fully resumed, using registerFragmentLifecycleCallbacks
        if (savedInstanceState?.getBoolean("selected_tab", false) == true) {
            toolbarManager.setVisible(true)
            savedInstanceState?.putBoolean("selected_tab", false)
            // Registered recursively, but only a ContainerFragment triggers it, and it removes
            // itself after the first one, so it runs once per restore.
            childFragmentManager.registerFragmentLifecycleCallbacks(object :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(
                    fm: FragmentManager,
                    fragment: Fragment
                ) {
                    if (fragment is ContainerFragment) {
                        toolbarManager.setVisible(false)
                        fragment.notifyTopFragmentVisible()
                        toolbarManager.setVisible(true)
                        Logger.forest.verbose("---HostFragment HostAdapter HostFragment at fully resumed")
                        childFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            }, true)
        }
    }

    /**
     * Must be called before onAttach for the host registration there to take effect.
     */
    fun setNavigationController(controller: NavigationManager) {
        navigationController = controller
    }

}
