/*
 * Inflates the chip row into this view and reveals individual chips from a product's label flags
 * and its rectangle labels. showLabels only switches chips to visible and never hides one.
 */
package allo.ua.ui.product_card.labels

import allo.ua.data.models.productCard.Label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.ui.binding.ChipFilterBinding

class HorizontalLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ChipFilterBinding.inflate(LayoutInflater.from(context), this, true)

    fun showLabels(label: Label.ProductLabel?, list: List<Label.RectangleLabel>?) {
        // A flag counts only when it equals 1; a null label or any other value leaves that chip as
        // it was.
        if (label?.isUsed == 1) { binding.chipFive.visibility = View.VISIBLE }
        // chipFour shows when at least one rectangle label has labelId 3; a null or empty list
        // leaves it unchanged.
        if (list?.filter { it.labelId == 3 }?.isNotEmpty() == true) {
            binding.chipFour.visibility = View.VISIBLE
        }
        if (label?.isNew == 1) { binding.chipTwo.visibility = View.VISIBLE }
        if (label?.isMarkdown == 1) { binding.chipOne.visibility = View.VISIBLE }
        if (label?.isRefurbished == 1) { binding.chipThree.visibility = View.VISIBLE }
    }
}
