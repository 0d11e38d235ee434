/*
 * Hosts a two-page orders screen whose pages switch only through two tab indicators, with a
 * selector view that slides under the active tab. A tab click starts the slide and jumps the pager
 * to its page at once, without a page animation. When the slide ends, both tabs are enabled again
 * and the title fonts swap to mark the active side. The selector's horizontal translation is the
 * only record of which tab is active: zero means left, anything else means right. The binding
 * exists only between onCreateView and onDestroyView.
 */
package orders

import allo.ua.R
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.base.ViewModelFragment
import app.ui.binding.PagerLayoutBinding
import extensions.setOnDebouncedClickListener
import extensions.setTextFont
import app.viewmodel.BaseViewModel

class OrdersMainFragment : ViewModelFragment<BaseViewModel>(BaseViewModel::class.java) {

    private var _binding: PagerLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the animation's end action checks
     * _binding first for this reason.
     */
    private val binding get() = _binding!!

    override fun getLogTag(): String = "OrdersMainFragment"

    override fun refreshIfPending() {
        super.refreshIfPending()
        // The safe calls skip the toolbar setup entirely when there is no toolbar manager.
        toolbarManager
            ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(
                ToolbarConfig.ToolbarElement.TITLE_TOOLBAR_WITHOUT_DIVIDER,
                getString(R.string.my_orders)
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PagerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPages()
    }

    private fun setupPages() {
        with(binding) {
            indicatorOne.setOnDebouncedClickListener {
                slideSelectorTo(toLeft = true)
                pager.setCurrentItem(0, false)
            }
            indicatorTwo.setOnDebouncedClickListener {
                slideSelectorTo(toLeft = false)
                pager.setCurrentItem(1, false)
            }
            pager.adapter = OrdersPagerAdapter(this@OrdersMainFragment)
            // Swiping is turned off so the pager page and the selector position can't drift apart;
            // an offscreen limit of 2 keeps both pages built.
            pager.isUserInputEnabled = false
            pager.offscreenPageLimit = 2
        }
    }

    /**
     * Smoothly slide the selector to the left/right tab.
     * Tab clicks are disabled during the animation.
     */
    private fun slideSelectorTo(toLeft: Boolean) {
        // Skip if already at the target position
        val currentlyLeft = binding.shadowView.translationX == 0f
        // Example: with the selector at 0 and the left tab clicked, this returns early and the
        // tabs stay enabled.
        if (toLeft == currentlyLeft) return

        val selector = binding.shadowView
        val dividers = binding.indicatorOne to binding.indicatorTwo

        // Disable tabs while animating
        dividers.first.isEnabled = false
        dividers.second.isEnabled = false

        fun runAnimation() {
            // Toggle between the left position (0) and the right one (the selector's width)
            val atLeft = selector.translationX == 0f
            // The side is checked again when the animation actually runs, so the measured width is
            // used. For example, a selector 180 px wide slides from 0 to 180, or from 180 back to
            // 0.
            val target = if (atLeft) selector.width.toFloat() else 0f
            selector.animate()
                .translationX(target)
                .setDuration(100)
                .setInterpolator(FastOutSlowInInterpolator())
                .withEndAction {
                    dividers.first.isEnabled = true
                    dividers.second.isEnabled = true
                    // A slide that started at the left ends on the right, so !atLeft names the
                    // side that is now active.
                    if (_binding != null) updateTitles(!atLeft)
                }
                .start()
        }

        // If layout not measured yet, wait until laid out to animate
        if (!selector.isLaidOut || selector.isLayoutRequested) {
            // Before layout the width may still be zero, so the slide waits for the next layout
            // pass. The listener removes itself so it runs only once.
            selector.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int,
                    oldL: Int, oldT: Int, oldR: Int, oldB: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    runAnimation()
                }
            })
        } else {
            runAnimation()
        }
    }

    /**
     * toLeft = true  -> left tab is active
     * toLeft = false -> right tab is active
     */
    private fun updateTitles(toLeft: Boolean) {
        with(binding) {
            // Bold marks the active tab's text: the title for the left tab, the subtitle for the
            // right one.
            if (toLeft) {
                titleText.setTextFont(R.font.helvetica_neue_bold)
                subtitleText.setTextFont(R.font.helvetica_neue_regular)
            } else {
                titleText.setTextFont(R.font.helvetica_neue_regular)
                subtitleText.setTextFont(R.font.helvetica_neue_bold)
            }
        }
    }

    companion object Factory {
        private val TAG: String = OrdersMainFragment::class.java.simpleName

        @JvmStatic
        fun create(): OrdersMainFragment = OrdersMainFragment().apply {
            // Attaches an empty argument bundle.
            arguments = Bundle()
        }
    }
}
