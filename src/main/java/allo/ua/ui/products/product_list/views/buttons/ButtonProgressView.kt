/*
 * A progress/error button whose icon and Lottie animation tint are switched together. Unlike
 * ButtonProductItemView, it keeps no purchase state and never changes the animation's visibility,
 * so the visibility set by the layout stays in effect.
 */
package allo.ua.ui.products.product_list.views.buttons

import allo.ua.R
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import app.ui.binding.GuidelineLottieAltBinding
import com.airbnb.lottie.value.LottieFrameInfo

class ButtonProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = GuidelineLottieAltBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun showLoading() {
        binding.image.setImageResource(R.drawable.ic_scale_cart)
        setAnimationTint(R.color.blue)
    }

    fun showError() {
        binding.image.setImageResource(R.drawable.ic_exclam_button)
        setAnimationTint(R.color.error)
    }

    /** The red and white looks SmallBuyButtonsView switches the button between. */
    fun setRedStyle() = setAnimationTint(R.color.all_red_color)

    fun setWhiteStyle() = setAnimationTint(R.color.white)

    /**
     * Registers a COLOR_FILTER callback on the "**" key path, recolouring all content with a
     * colour resolved once from resources. Each call, such as setRedStyle and then setWhiteStyle,
     * registers a callback for the same key path and property.
     */
    private fun setAnimationTint(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        binding.animation.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            { createTintFilter(color, it) }
        )
    }

    /**
     * SRC_ATOP keeps the animation's shapes and alpha and replaces only their colour. The frame
     * info is not read, so the tint is the same on every frame.
     */
    private fun createTintFilter(color: Int, frameInfo: LottieFrameInfo<ColorFilter>) =
        PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
}
