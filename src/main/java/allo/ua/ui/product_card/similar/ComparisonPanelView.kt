/*
 * Inflates a list-item layout into itself and, as a blur listener for the additional-info dialog,
 * puts the given render effect and background drawable on that layout's divider view.
 */
package allo.ua.ui.product_card.similar

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ListItemBinding
import dialogs.AdditionalInfoDialog

class ComparisonPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdditionalInfoDialog.BlurListener {

    var binding: ListItemBinding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both calls replace what the divider had, so each call overrides the previous one.
     */
    override fun applyBlurBackground(blurEffect: RenderEffect, drawable: Drawable) {
        binding.viewDivider.setRenderEffect(blurEffect)
        binding.viewDivider.background = drawable
    }

}
