/*
 * Gift-certificate banner built on a product card layout; a debounced tap on its container calls
 * the listener with a fixed category deep link sorted by product_top_weight descending,
 * ServiceLink.ALLO_GIFT_CERTIFICATE and this banner.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import analytics2.ServiceLink
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ProductCardBinding2
import extensions.setOnDebouncedClickListener

class MiniBannerGiftCertificates @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProductCardBinding2.inflate(LayoutInflater.from(context), this, true)



    /**
     * Only the container gets a tap handler, and none is registered until this is called.
     */
    fun setDeepLinkListener(listener: (String, ServiceLink, View) -> Unit) {
        binding.container.setOnDebouncedClickListener {
            listener("allomobileua://?category=1726/parent_category=10/sort_order=product_top_weight/sort_dir=desc", ServiceLink.ALLO_GIFT_CERTIFICATE, this)
        }
    }
}
