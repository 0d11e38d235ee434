/*
 * Service banner with an avatar item layout; a debounced tap on its root layout calls the listener
 * with a fixed portal category deep link, ServiceLink.ALLO_SERVICES and this banner.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import analytics2.ServiceLink
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.AvatarItemBinding
import extensions.setOnDebouncedClickListener

class MiniBannerAlloServices @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = AvatarItemBinding.inflate(LayoutInflater.from(context), this, true)



    fun setDeepLinkListener(listener: (String, ServiceLink, View) -> Unit) {
        binding.avatarItemLayout.setOnDebouncedClickListener {
            // Passing this rather than the tapped child lets MainMiniBannerView find the banner's
            // position in its list.
            listener("allomobileua://?portal/category=877/parent_category=1546", ServiceLink.ALLO_SERVICES, this)
        }
    }
}
