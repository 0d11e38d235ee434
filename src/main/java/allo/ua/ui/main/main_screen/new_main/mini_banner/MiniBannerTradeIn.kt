/*
 * Banner whose button, once setDeepLinkListener is called, reports a fixed trade-in deep link, the
 * ALLO_TRADE_IN service link and this banner as the source view to the caller; clicks are
 * debounced.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import analytics2.ServiceLink
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.MiniBannerTradeInBinding
import extensions.setOnDebouncedClickListener

class MiniBannerTradeIn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: MiniBannerTradeInBinding =
        MiniBannerTradeInBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDeepLinkListener(listener: (String, ServiceLink, View?) -> Unit) {
        binding.button.setOnDebouncedClickListener {
            listener(
                "shopmobile://?cms=32578/url=https://shop.example/ua/tradein/",
                ServiceLink.ALLO_TRADE_IN,
                this
            )
        }
    }
}
