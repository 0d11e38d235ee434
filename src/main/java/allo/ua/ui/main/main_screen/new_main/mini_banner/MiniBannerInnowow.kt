/*
 * Fixed mini banner view: on creation it inflates its layout and loads one hard-coded remote image
 * into it with a 200 ms cross-fade. Callers register a listener that receives a fixed deep link
 * and a service link type when the button is clicked.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ui.anim.CrossFadeTransitionFactory

import com.bumptech.glide.Glide

import databinding.MiniBannerInnowowBinding

import analytics2.ServiceLink

import extensions.setOnDebouncedClickListener

import com.bumptech.glide.request.target.DrawableImageViewTarget

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MiniBannerInnowow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: MiniBannerInnowowBinding

    init {
        // Attaching the inflated layout straight to this FrameLayout makes binding ready before
        // the image load below reads binding.image.
        val bindingYs = MiniBannerInnowowBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = bindingYs

        // With a null placeholder the image view stays empty until the load finishes; the request
        // is scoped to the constructor's context.
        Glide.with(context).load("https://img.shop.example/media/app/popup/innovay.webp").placeholder(
            null
        ).transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(200))).into(DrawableImageViewTarget(binding.image))
    }

    fun setDeepLinkListener(listener: (String, ServiceLink, View) -> Unit) {
        // Nothing is forwarded until this method is called, and clicks pass through the debounced
        // handler before reaching the listener.
        binding.button.setOnDebouncedClickListener {
            listener.invoke(
                "shopapp://?cms=36805/url=https://shop.example/ua/innowow/",
                ServiceLink.IN_APP_CHEAPER,
                this
            )
        }
    }

}
