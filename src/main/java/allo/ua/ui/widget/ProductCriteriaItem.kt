/*
 * Custom view that inflates a dashed progress layout into itself and shows a caption next to a
 * rating bar; callers set both values at once through setRatingAndLabel.
 */
package allo.ua.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DashedProgressBinding

class ProductCriteriaItem @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var binding: DashedProgressBinding? = null

    init {
        binding = DashedProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The Int rating is converted to Float for the bar, and the call does nothing if the binding
     * is null.
     */
    fun setRatingAndLabel(label: String, rating: Int) {
        binding?.let {
            it.progressBar.rating = rating.toFloat()
            it.statusText.text = label
        }
    }

}
