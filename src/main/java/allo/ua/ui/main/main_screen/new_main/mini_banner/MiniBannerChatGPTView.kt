/*
 * Custom FrameLayout that inflates the mini banner layout into itself during construction. Callers
 * can then attach a click listener to the banner view inside it.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.MiniBannerChatGPTBinding

class MiniBannerChatGPTView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var binding: MiniBannerChatGPTBinding

    init {
        binding = MiniBannerChatGPTBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The listener goes on the inner banner view, not on this layout.
     */
    fun setClickListener(listener: View.OnClickListener) {
        binding.banner.setOnClickListener(listener)
    }
}
