/*
 * Service banner with an avatar-and-title layout; a debounced tap calls the listener with a fixed
 * CMS page deep link, ServiceLink.ALLO_EXPERT and this banner.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import analytics2.ServiceLink
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.AvatarTitleBinding
import extensions.setOnDebouncedClickListener

class MiniBannerExpertOnline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = AvatarTitleBinding.inflate(LayoutInflater.from(context), this, true)


    fun setDeepLinkListener(listener: (String, ServiceLink, View) -> Unit) {
        binding.avatarTitleLayout.setOnDebouncedClickListener {
            // The banner itself is passed as the view, so the caller can resolve its index among
            // its siblings.
            listener("allomobileua://?cms=36449/url=https://shop.example/ua/expert-online/", ServiceLink.ALLO_EXPERT, this)
        }
    }

}
