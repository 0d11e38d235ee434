/*
 * Filter bar that holds a large filter button, a spinner and a small filter button. Init wires the
 * spinner to a PromoFilterTopSortAdapter and starts in the small mode. The spinnerVisible flag
 * remembers whether the caller allows the spinner to appear. setSelection keeps the spinner and
 * the adapter's marked item in step.
 */
package allo.ua.ui.promo.views

import extensions.setVisible
import promo.filter.PromoFilterTopSortAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import databinding.ButtonPromoFilterBinding

class ButtonPromoFilter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    var binding: ButtonPromoFilterBinding? = null
    private val adapter = PromoFilterTopSortAdapter(context)
    /**
     * Combined with the mode in setBigTypeActive, so the spinner appears only in small mode and
     * only if the caller has not hidden it.
     */
    private var spinnerVisible = true

    init {
        binding = ButtonPromoFilterBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.spinner?.adapter = adapter
        setBigTypeActive(false)
    }

    private fun setBigTypeActive(active: Boolean) {
        binding?.bigButton?.setVisible(active)
        binding?.spinner?.setVisible(!active && spinnerVisible)
        binding?.smallButton?.setVisible(!active)
    }

    fun setItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        if (listener == null) {
            // Null detaches at once. A listener is attached 200 ms later, so a null passed within
            // that window is overwritten when the delayed set runs.
            binding?.spinner?.onItemSelectedListener = listener
        } else {
            postDelayed({
                binding?.spinner?.onItemSelectedListener = listener
            }, 200L)
        }
    }
    fun getBigFilterButton() = binding?.bigButton
    fun getFilterButton() = binding?.smallButton

    fun setCount(count: Int) {
        binding?.smallButton?.setCount(count)
    }

    fun setSelection(position: Int) {
        // The adapter is also told the position so its own marking of the selected item matches
        // the spinner.
        binding?.spinner?.setSelection(position)
        adapter.selectItem(position)
    }

    fun setSpinnerVisibility(flag: Boolean) {
        // Stored so that later calls to setBigTypeActive respect this choice.
        this.spinnerVisible = flag
        binding?.spinner?.setVisible(flag)
    }

}
