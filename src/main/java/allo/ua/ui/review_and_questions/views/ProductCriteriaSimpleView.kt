/*
 * Fills an inflated container with one ProductCriteriaItem per title and value pair, in list
 * order.
 */
package allo.ua.ui.review_and_questions.views

import allo.ua.ui.widget.ProductCriteriaItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LinearLayoutBinding
import extensions.dpToPx

class ProductCriteriaSimpleView @JvmOverloads constructor(
    context: Context, private val attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var binding: LinearLayoutBinding? = null

    init {
        binding = LinearLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(attributes: List<Pair<String, Int>>) {
        binding?.run {
            // Clearing first lets setData be called again without duplicating rows, and an empty
            // list leaves the container empty.
            layout.removeAllViews()
            attributes.forEach { (title, value) ->
                val item = ProductCriteriaItem(context)
                item.setRatingAndLabel(title, value)

                // Each row fills the width, wraps its height and gets a 2dp bottom margin that
                // separates it from the next row.
                val params = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 2.dpToPx())
                }
                layout.addView(item, params)
            }
        }
    }
}
