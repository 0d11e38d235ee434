/*
 * Banner with a fixed gradient background and one button. The button reports a fixed marketplace
 * deep link, the ALLO_MARKETPLACE service link and the banner itself to the caller's listener.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import analytics2.ServiceLink
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import databinding.MiniBannerMarketplaceBinding
import extensions.dpToPx
import extensions.setOnDebouncedClickListener

class MiniBannerMarketplace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: MiniBannerMarketplaceBinding =
        MiniBannerMarketplaceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Two colours blend from top to bottom, with corners rounded to 14 dp, converted to pixels
        // for the current density.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                "#DA4441".toColorInt(),
                "#C5393E".toColorInt()
            )
        )

        drawable.cornerRadius = 14.dpToPx().toFloat()
        binding.content.background = drawable
    }

    fun setDeepLinkListener(listener: (String, ServiceLink, View?) -> Unit) {
        binding.button.setOnDebouncedClickListener {
            // Passes this banner as the view, not the button, and the click is debounced.
            listener(
                "shopmobile://?cms=36485/url=https://shop.example/ua/marketplace-shop/",
                ServiceLink.ALLO_MARKETPLACE,
                this
            )
        }
    }
}
