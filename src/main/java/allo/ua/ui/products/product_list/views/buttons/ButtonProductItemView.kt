/*
 * A cart button for a product list item that shows an icon and an optional tinted Lottie
 * animation, and remembers which purchase mode it is in. The purchase-mode show methods set both
 * the icon and the stored PurchaseType. showLoading and showError only change the icon and tint
 * and reveal the animation. The click listener reports whichever type was stored last.
 */
package allo.ua.ui.products.product_list.views.buttons

import allo.ua.R
import android.app.Activity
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
import app.ui.binding.GuidelineLottieBinding
import extensions.gone
import extensions.setOnDebouncedClickListener
import extensions.visible
import com.airbnb.lottie.value.LottieFrameInfo
import app.model.purchase.PurchaseType

class ButtonProductItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this FrameLayout.
     */
    private val binding = GuidelineLottieBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Starts as TYPE_CARD, the same value showCard sets, so a click before any show call reports
     * the plain card mode.
     */
    private var type = PurchaseType.TYPE_CARD

    /**
     * Only the animation is hidden; the icon set by the last show call stays on screen.
     */
    private fun hideLoadingView() {
        binding.animation.gone()
    }

    /**
     * Registers a COLOR_FILTER callback on the "**" key path, which matches all content, so the
     * whole animation is drawn in one colour. The colour is resolved from resources once, at call
     * time, and every frame gets a filter of that colour.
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
     * Hides the animation through the hosting Activity's UI thread. If the view's context is not
     * an Activity, the safe cast yields null and nothing is hidden.
     */
    fun hideLoadingOnUiThread() {
        (binding.root.context as? Activity)?.runOnUiThread {
            this.hideLoadingView()
        }
    }


    /**
     * Leaves type unchanged, so a click while loading still reports the last purchase mode set.
     */
    fun showLoading() {
        binding.image.setImageResource(R.drawable.ic_scale_cart)
        setAnimationTint(R.color.blue)
        binding.animation.visible()
    }

    fun showError() {
        binding.image.setImageResource(R.drawable.ic_exclam_button)
        setAnimationTint(R.color.error)
        binding.animation.visible()
    }

    fun showPreorder() {
        type = PurchaseType.TYPE_PREORDER
        binding.image.setImageResource(R.drawable.ic_cart)
    }

    fun showPreorderSelected() {
        type = PurchaseType.TYPE_PREORDER_SELECTED
        binding.image.setImageResource(R.drawable.ic_cart_check)
    }

    fun showBuyFromEmail() {
        type = PurchaseType.TYPE_BUY_FROM_EMAIL
        binding.image.setImageResource(R.drawable.ic_card)
    }

    fun showBuyFromOtherCity() {
        type = PurchaseType.TYPE_BUY_FROM_OTHER_CITY
        binding.image.setImageResource(R.drawable.ic_card)
    }

    fun showCardInBasket() {
        type = PurchaseType.TYPE_CARD_IN_BASKET
        binding.image.setImageResource(R.drawable.ic_delete)
    }

    fun showCard() {
        type = PurchaseType.TYPE_CARD
        binding.image.setImageResource(R.drawable.ic_card)
    }

    /**
     * The lambda reads type when the click happens, not when the listener is set, so later show
     * calls change what is passed. Clicks go through the debounced click extension.
     */
    fun setClickListener(listener: (PurchaseType) -> Unit) {
        binding.root.setOnDebouncedClickListener {
            listener(type)
        }
    }

    /**
     * SRC_ATOP paints the colour only where the animation already has pixels, keeping its shapes
     * and alpha.
     */
    private fun createTintFilter(color: Int, frameInfo: LottieFrameInfo<ColorFilter>) =
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}
