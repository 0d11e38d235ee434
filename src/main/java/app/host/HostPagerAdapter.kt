/*
 * Supplies the host pager's five pages, each a ContainerFragment whose start screen depends on its
 * position. It keeps weak references to those containers, keyed by position, so the host can reach
 * them without keeping them alive. References are recorded in createFragment when a page is built,
 * in the init scan of fragments already in the manager after a restore, and in an attach callback
 * for containers that attach later. A restored or re-attached container is recorded only if
 * tagToPosition maps its tag. Because the references are weak, getFragment can return null.
 */
package app.host

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import allo.ua.ui.catalog.CatalogFragment
import allo.ua.ui.favorite.FavoriteFragment
import app.logging.Logger
import app.home.MainScreen
import app.balance3.UserProfileFragment
import basket.BasketFragment
import ui.container.ContainerFragment
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

internal class HostPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val animateFirstTab :Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Keyed by pager position 0 to 4. A later record for the same position replaces the earlier
     * one.
     */
    val fragmentReferences: MutableMap<Int, WeakReference<ContainerFragment>> = LinkedHashMap()

    init {
        // Restore references if fragments are already in the FragmentManager
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is ContainerFragment) {
                // Untagged containers, or tags outside "f0" to "f4", are not recorded.
                fragment.tag?.let { tag ->
                    tagToPosition(tag)?.let { position ->
                        fragmentReferences[position] = WeakReference(fragment)
                        Logger.forest.e("---HostAdapter init restored HostFragment at position=$position tag=$tag")
                    }
                }
            }
        }
        Logger.forest.e("---HostFragment HostAdapter init HostAdapter ||| ")

        // Recursive registration also reports containers attached under nested fragments, but only
        // tags that map to a position are stored.
        fragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(
                fm: FragmentManager,
                f: Fragment,
                context: android.content.Context
            ) {
                if (f is ContainerFragment) {
                    f.tag?.let { tag ->
                        tagToPosition(tag)?.let { pos ->
                            fragmentReferences[pos] = WeakReference(f)
                            // The start fragment is read only for the log line.
                            val startFragment = f.getStartFragment()
                            Logger.forest.e("---HostFragment HostAdapter restored HostFragment at position=$pos tag=$tag  startFragment: ${startFragment?.getLogTag()}")
                        }
                    }
                }
            }
        }, true)
    }

    override fun createFragment(position: Int): Fragment {
        Logger.forest.e("---HostFragment HostAdapter createFragment position: $position")
        val fragment =
            when (position) {
                // Only the first page passes animateFirstTab; the other pages use setStartFragment
                // without that argument.
                0 -> ContainerFragment.newInstance("host_screen_1").also { host ->
                    fragmentReferences[0] = WeakReference(host)
                    host.setStartFragment(MainScreen.newInstance(), animateFirstTab)
                }
                1 -> ContainerFragment.newInstance("host_screen_2").also { host ->
                    fragmentReferences[1] = WeakReference(host)
                    host.setStartFragment(CatalogFragment.newInstance())
                }
                2 -> ContainerFragment.newInstance("host_screen_3").also { host ->
                    fragmentReferences[2] = WeakReference(host)
                    host.setStartFragment(UserProfileFragment.createInstance())
                }
                3 -> ContainerFragment.newInstance("host_screen_4").also { host ->
                    fragmentReferences[3] = WeakReference(host)
                    host.setStartFragment(FavoriteFragment.newInstance())
                }
                4 -> ContainerFragment.newInstance("host_screen_5").also { host ->
                    fragmentReferences[4] = WeakReference(host)
                    host.setStartFragment(BasketFragment.createFragment())
                }
                else -> throw IllegalArgumentException("Invalid position $position")
            }
        return fragment
    }

    /**
     * Matches the five branches of createFragment and the five tags tagToPosition accepts.
     */
    override fun getItemCount(): Int = 5

    /**
     * Returns null if no reference was recorded or the container has been collected.
     */
    fun getFragment(position: Int): ContainerFragment? {
        Logger.forest.e("---HostFragment HostAdapter getItem position: $position  ||| fragmentReferences size: ${fragmentReferences.size}  ||| host: ${fragmentReferences[position]?.get()}")

        return fragmentReferences[position]?.get()
    }

    /**
     * Maps "f3" to 3; any other string, such as "f5", gives null.
     */
    fun tagToPosition(tag: String): Int? = when (tag) {
        "f0" -> 0
        "f1" -> 1
        "f2" -> 2
        "f3" -> 3
        "f4" -> 4
        else -> null
    }
}
