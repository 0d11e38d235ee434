/*
 * Rebuilds a list of ProductCriteriaItem rows inside infoLayout from title and value pairs.
 * setData can be called repeatedly because it clears the old rows first.
 */
package allo.ua.ui.review_and_questions.views

import allo.ua.ui.widget.ProductCriteriaItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InfoRowBinding2
import extensions.dpToPx

class ProductCriteriaView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var binding: InfoRowBinding2? = null

    init {
        binding = InfoRowBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(attributes: List<Pair<String, Int>>) {
        binding?.run {
            // Removing the old rows keeps repeated calls from stacking rows, and an empty list
            // leaves no rows.
            infoLayout.removeAllViews()
            attributes.forEach { (title, value) ->
                val item = ProductCriteriaItem(context)
                item.setRatingAndLabel(title, value)

                // Each row fills the width and wraps its height, with a 2dp bottom margin set
                // through ConstraintLayout parameters.
                val params = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = 2.dpToPx()
                }
                infoLayout.addView(item, params)
            }
        }
    }
}
