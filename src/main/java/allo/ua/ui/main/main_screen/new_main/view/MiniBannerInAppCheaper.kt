/*
 * Banner view inflated into itself when built, with callers reaching its views through the public
 * binding; setClickListener sends taps to the inner container view instead of this frame.
 */
package allo.ua.ui.main.main_screen.new_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.InAppCheaperBannerBinding

class MiniBannerInAppCheaper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: InAppCheaperBannerBinding = InAppCheaperBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setClickListener(listener: OnClickListener) {
        binding.container.setOnClickListener(listener)
    }
}
