/*
 * Banner view that inflates its own layout as its child when built; the handler passed to
 * setClickListener goes to the layout's container, not to the frame itself.
 */
package allo.ua.ui.main.main_screen.new_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.HrnForHeroBannerBinding

class MiniBannerHrnForHero @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    var binding: HrnForHeroBannerBinding = HrnForHeroBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setClickListener(listener: OnClickListener) {
        binding.container.setOnClickListener(listener)
    }
}
