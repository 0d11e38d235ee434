/*
 * Banner view that inflates its layout into itself when built and exposes it through the public
 * binding; setClickListener attaches taps to the inner container view rather than to this frame.
 */
package allo.ua.ui.main.main_screen.new_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.ChatGptBannerBinding

class MiniBannerChatGPTView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ChatGptBannerBinding = ChatGptBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setClickListener(listener: OnClickListener) {
        binding.container.setOnClickListener(listener)
    }
}
