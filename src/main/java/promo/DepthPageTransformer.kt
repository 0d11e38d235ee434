/*
 * Shifts each ViewPager2 page sideways by offset times its position for a parallax effect, and
 * fades the page's frame view from fully opaque at the centre to transparent one page away.
 */
package promo

import allo.ua.R
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class DepthPageTransformer(
    private val offset: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // горизонтальное смещение (параллакс)
        page.translationX = -offset * position

        // управление прозрачностью контента
        val alpha = when {
            // Pages more than one page away from the centre are invisible. Nearer pages fade
            // linearly: position -0.3 and 0.3 both give alpha 0.7.
            position < -1f || position > 1f -> 0f
            position == 0f -> 1f
            position < 0f -> 1f + position
            else -> 1f - position
        }

        applyFade(page, alpha)
    }

    private fun applyFade(view: View, alpha: Float) {
        val content = view.findViewById<View?>(R.id.frame)
        content?.alpha = alpha
    }
}
