/*
 * Shows banners in a ViewPager2 that seems endless because the adapter holds repeated copies of
 * the banner list, with a parallax page transform, an "n/total" counter and timed auto-advance.
 * `setupAdapter` must run before `setBanners` and before any page callback, since both use the
 * lateinit adapter. `setBanners` pads the list, triples it and jumps to the middle copy. The page
 * callback tracks the current and previous positions, and when the pager settles it appends or
 * prepends another copy near the edges and resumes auto-scroll. Dragging and detaching stop
 * auto-scroll.
 */
package allo.ua.ui.profile.personal_info.view.additional_info

import allo.ua.R
import allo.ua.data.models.portalCategory.PortalBannerModel
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.CounterPagerBinding
import app.portal.PortalBannerAdapter

class PortalBannerView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    lateinit var portalBannerAdapter : PortalBannerAdapter

    var binding: CounterPagerBinding = CounterPagerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Time in ms between automatic page steps.
     */
    private val autoScrollDelay = 5000L
    /**
     * Bound to the main looper, so the runnable changes the pager on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var autoScrolling = false
    /**
     * These hold adapter positions, and adjustPosition uses their difference to tell the scroll
     * direction.
     */
    private var currentPosition = 1
    private var previousPosition = 1

    /**
     * One padded copy of the banners, reused for every added copy, while bannerCount keeps the
     * unpadded count.
     */
    private var banners: MutableList<PortalBannerModel> = ArrayList()
    private var bannerCount = 0
    /**
     * Moves one page forward with animation and posts itself again, until stopAutoScroll removes
     * it.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            previousPosition = currentPosition
            currentPosition += 1
            binding.pagerView.setCurrentItem(currentPosition, true)
            handler.postDelayed(this, autoScrollDelay)
        }
    }

    private fun applyParallax(page: View, position: Float) {
        // Shifts each page against its offset by one horizontal padding per page. A page at
        // position 1 moves left by one padding, and the centred page at 0 does not move.
        page.translationX = -resources.getDimensionPixelOffset(R.dimen.portal_padding_horizontal) * position
    }

    fun setupAdapter(listener: (Int, PortalBannerModel) -> Unit){
        this.portalBannerAdapter = PortalBannerAdapter(context, listener)
        binding.pagerView.adapter = portalBannerAdapter

        // Додаємо паралакс-ефект
        binding.pagerView.setPageTransformer { page, position ->
            applyParallax(page, position)
        }
        // Keeps three pages on each side built, so neighbours can show through the transform.
        binding.pagerView.offscreenPageLimit = 3
        binding.pagerView.registerOnPageChangeCallback(onPageChangeCallback)
    }

    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The counter uses the model's 1-based index, not the position, so every copy shows
            // the same number. With 3 banners, position 7 holds the second banner and shows "2/3".
            val index = portalBannerAdapter.models[position].index
            binding.counterView.setText("${index}/${bannerCount}")
            // previousPosition changes only on a real move, so reselecting the same page keeps the
            // last direction.
            if (currentPosition != position) {
                previousPosition = currentPosition
            }
            currentPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // A user drag shows the counter and pauses auto-scroll, which resumes when the
                    // pager becomes idle.
                    binding.counterView.start()
                    stopAutoScroll()
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    // Posting defers the adjustment until the current callback has returned.
                    binding.pagerView.post {
                        adjustPosition()
                    }
                }
            }
        }

        private fun adjustPosition() {
            val diff = currentPosition - previousPosition

            if (diff > 0) {
                // Рух вправо (наприклад, 4→5)
                if (currentPosition >= portalBannerAdapter.models.size - 2) {
                    portalBannerAdapter.insertItems(portalBannerAdapter.models.size, banners)
                }
            } else if (diff < 0 && currentPosition<=1) {
                // Рух вліво (наприклад, 2→1)
                portalBannerAdapter.insertItems(0, banners)
                // Prepending shifts every position by banners.size, so a jump without animation
                // keeps the same banner on screen. Position 1 with 3 banners becomes position 4.
                binding.pagerView.setCurrentItem(banners.size+currentPosition,false)
            }
            // Запуск автоскролу
            startAutoScroll()
        }
    }

    fun startAutoScroll() {
        if (bannerCount <= 1) return // Автопрокрутка лише 2+ елемента
        // The flag prevents posting a second runnable while one is already pending.
        if (!autoScrolling) {
            autoScrolling = true
            handler.postDelayed(autoScrollRunnable, autoScrollDelay)
        }
    }

    fun stopAutoScroll() {
        if (autoScrolling) {
            autoScrolling = false
            handler.removeCallbacks(autoScrollRunnable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        // This undoes the registration made in setupAdapter.
        binding.pagerView.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    fun setBanners(items: MutableList<PortalBannerModel>) {
        // The count is taken before padding, so the counter shows the real number of banners.
        this.bannerCount = items.size

        // Writes 1-based indices into the caller's models, and padded copies repeat these indices.
        items.forEachIndexed { index, item -> item.index = index+1 }


        // Pads short lists: one banner becomes three entries, and two banners become a,b,a,b.
        if (items.size == 1) {
            repeat(2) { items.add(items[0]) }
        } else if (items.size == 2) {
            items.add(items[0])
            items.add(items[1])
        }

        banners.clear()
        banners.addAll(items)
        // Symmetrical clones for bidirectional infinite scroll
        repeat(2) { items.addAll(banners) }
        // The adapter receives three copies. For example, 3 banners give 9 items and 2 banners
        // give 12.
        portalBannerAdapter.setItems(items)

        // Starts on the first item of the middle copy, position 3 for three banners, so a full
        // copy lies on each side.
        binding.pagerView.setCurrentItem(banners.size,false)
        binding.counterView.setText("1/${bannerCount}")
        // Start counter after short delay
        postDelayed({
            // Shows the counter 200 ms after the banners are set.
            binding.counterView.start()
        }, 200)
        startAutoScroll()
    }
}
