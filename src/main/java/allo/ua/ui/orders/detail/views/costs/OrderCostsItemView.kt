/*
 * One row of the order cost list, built on TextTripleBinding, filled through chained setters that
 * each return the same view so a row can be configured and added in one expression.
 */
package allo.ua.ui.orders.detail.views.costs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TextTripleBinding
import extensions.setVisible

class OrderCostsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TextTripleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The title goes into thirdText and the sum into secondText.
     */
    fun setTitleAndSum(title: String, sum: String): OrderCostsItemView {
        binding.thirdText.text = title
        binding.secondText.text = sum
        return this
    }

    fun setPromo(promo: String): OrderCostsItemView {
        // A blank promo leaves firstText untouched.
        if (promo.isBlank()) return this
        binding.firstText.setVisible()
        binding.firstText.text = promo
        return this
    }

}
