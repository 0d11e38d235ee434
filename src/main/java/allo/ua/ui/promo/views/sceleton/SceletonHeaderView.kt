/*
 * Placeholder header that inflates the promo detail layout and, during construction, calls
 * showCategories on its categories view and resetView on its filter header.
 */
package allo.ua.ui.promo.views.sceleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PromoDetailBinding

class SceletonHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: PromoDetailBinding

    init {
        // Inflation must come first because the two calls below use views from this binding.
        binding = PromoDetailBinding.inflate(LayoutInflater.from(context), this, true)
        binding.categories.showCategories()
        binding.filterHeader.resetView()
    }
}
