/*
 * Banner view that inflates its layout into itself when built and passes click handling to the
 * inner banner child.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.MiniBannerBinding

class MiniBannerHrnForHero @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    var binding: MiniBannerBinding

    init {
        binding = MiniBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only the inner banner child gets the listener, so taps on other parts of the frame do
     * nothing.
     */
    fun setClickListener(listener: View.OnClickListener) {
        binding.banner.setOnClickListener(listener)
    }
}
