/*
 * Banner whose only action is its button. One setter attaches a plain click listener, and the
 * other attaches a debounced one that reports a fixed deep link and service link to the caller.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import analytics2.ServiceLink
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.MiniBannerInAppCheaperBinding
import extensions.setOnDebouncedClickListener

class MiniBannerInAppCheaper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: MiniBannerInAppCheaperBinding =
        MiniBannerInAppCheaperBinding.inflate(LayoutInflater.from(context), this, true)


    fun setClickListener(listener: View.OnClickListener) {
        binding.button.setOnClickListener(listener)
    }

    fun setDeepLinkListener(listener: (String, ServiceLink, View?) -> Unit) {
        binding.button.setOnDebouncedClickListener {
            // Passes this banner, not the button, as the source view, together with the
            // IN_APP_CHEAPER service link.
            listener(
                "shopmobile://?event=3421/sort_order=product_top_weight/sort_dir=desc",
                ServiceLink.IN_APP_CHEAPER,
                this
            )
        }
    }
}
