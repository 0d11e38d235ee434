/*
 * Supplies the two pages of the orders screen: the orders list at position 0 and bills at position
 * 1, each created fresh through newInstance.
 */
package orders

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.orders3.OrdersBillsFragment
import app.order.list.OrdersListFragment

/**
 * Pager adapter that handles orders and bills fragments.
 */
class OrdersPagerAdapter(
    fragment: Fragment
): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 throws IllegalStateException, which matches the fixed
        // count of 2.
        return when (position) {
            0 -> OrdersListFragment.newInstance()
            1 -> OrdersBillsFragment.newInstance()
            else -> throw IllegalStateException("Invalid position")
        }
    }
}
