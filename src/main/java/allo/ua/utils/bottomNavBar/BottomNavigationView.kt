/*
 * Hosts five bottom tabs and keeps exactly one visually selected, mapping BasketType values to tab
 * views through getTab. User clicks go through setSelectItem, which redraws the selection and then
 * forwards the index to an optional NavigationManager. setSelection on its own changes only the
 * visuals. The top divider's visibility depends on the selected tab and the basket count, while
 * counters, dots, pulses and text styles are handed to the individual items.
 */
package allo.ua.utils.bottomNavBar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import app.ui.binding.BottomNavBinding
import extensions.setVisibleOrGone
import app.navigation.NavigationManager
import app.navigation.BasketType

@SuppressLint("ViewConstructor")
class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = BottomNavBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var attributes: AttributeSet? = null

    init {
        // Runs during construction, before any controller can be set, so only the home tab is
        // marked here and no navigation calls go out.
        setSelectItem(BasketType.MAIN.value)
        binding.navHome.setClickListener {
            setSelectItem(BasketType.MAIN.value)
        }
        binding.navCatalog.setClickListener {
            setSelectItem(BasketType.CATALOG.value)
        }
        binding.navProfile.setClickListener {
            setSelectItem(BasketType.ACCOUNT.value)
        }
        binding.navFavorites.setClickListener {
            setSelectItem(BasketType.FAVORITE.value)
        }
        binding.navCart.setClickListener {
            setSelectItem(BasketType.BASKET.value)
        }
        this.attributes = attrs
    }

    private fun deselectAll() {
        binding.navHome.deselect()
        binding.navCatalog.deselect()
        binding.navProfile.deselect()
        binding.navFavorites.deselect()
        binding.navCart.deselect()
    }

    private fun getTab(index: Int): BottomNavigationItem {
        // Any index that matches none of the first four values, including unknown ones, resolves
        // to the cart tab.
        return when (index) {
            BasketType.MAIN.value -> binding.navHome
            BasketType.CATALOG.value -> binding.navCatalog
            BasketType.ACCOUNT.value -> binding.navProfile
            BasketType.FAVORITE.value -> binding.navFavorites
            else -> binding.navCart

        }
    }

    fun pulseTab(basketType: BasketType) {
        val tab = getTab(basketType.value)
        // Scales the tab from 1.0 to 1.2 over 200 ms, and the single reverse repeat then brings it
        // back to 1.0. The pulse therefore lasts about 400 ms and ends at normal size.
        val animator = ValueAnimator.ofFloat(1f, 1.2f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            addUpdateListener {
                val scale = it.animatedValue as Float
                tab.scaleX = scale
                tab.scaleY = scale
            }
        }
        animator.start()
    }
    private fun updateTextStyles() {
        binding.navHome.applyTextStyle()
        binding.navCatalog.applyTextStyle()
        binding.navProfile.applyTextStyle()
        binding.navFavorites.applyTextStyle()
        binding.navCart.applyTextStyle()
    }

    /**
     * Item text styles are reapplied on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTextStyles()
    }



    /**
     * setTabCircle toggles the dot by count >= 1, while setTabCount shows the number itself. Both
     * go through getTab, so an unknown index affects the cart tab.
     */
    fun setTabCircle(index: Int, count: Int) {
        getTab(index).setCircle(count)
    }

    fun setTabCount(index: Int, count: Int) {
        getTab(index).count = count
    }


    fun setShadowVisible(visible: Boolean) {
        // The visible argument matters only while the controller reports the basket tab as
        // selected; on any other tab the divider is forced visible. With no controller, the
        // selected tab is taken as 0.
        val dividerVisible = if ((navigationController?.getSelectedTab() ?: 0) != BasketType.BASKET.value) true else visible
        binding.divider.setVisibleOrGone(dividerVisible)
    }

    fun setSelectItem(index: Int){
        // Visuals are updated first, then the controller is asked to switch, select and handle
        // reselection, in that order. Each call is skipped when no controller is set.
        setSelection(index)
        navigationController?.switchToTab(index)
        navigationController?.selectTab(index)
        navigationController?.onTabReselected(index)
    }

    fun setSelection(index: Int) {
        deselectAll()
        val tab = getTab(index)
        tab.select()
        // The divider hides only on the basket tab with a non-zero count. For example, BASKET with
        // count 2 hides it, while BASKET with count 0, or any other tab, shows it.
        val basketIsEmpty = index == BasketType.BASKET.value && tab.count == 0
        binding.divider.setVisibleOrGone(index != BasketType.BASKET.value || basketIsEmpty)
    }

    /**
     * Declared after init, so it is still null while the constructor's first setSelectItem runs.
     */
    private var navigationController: NavigationManager? = null

    fun setNavigationController(navigationController: NavigationManager?) {
        this.navigationController = navigationController
    }

}
