package app.gallery2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GalleryPagerAdapter(
    fragments: List<Fragment>,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = fragments.toMutableList()

    override fun createFragment(position: Int): Fragment {
        // A page removed offscreen is asked for again, so each call makes a new instance of the
        // page's kind with its arguments. It takes the page's place in the list, which
        // getFragments exposes to callers by index.
        val page = fragments[position]
        return fragmentManager.fragmentFactory.instantiate(page.javaClass.classLoader!!, page.javaClass.name).also {
            it.arguments = page.arguments
            fragments[position] = it
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragments() = fragments
}
