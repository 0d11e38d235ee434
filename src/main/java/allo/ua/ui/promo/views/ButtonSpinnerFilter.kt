/*
 * Spinner of TopFilter items next to a filter button whose count this view forwards. setFilters
 * replaces the adapter's items. setSelection moves only the spinner, and unlike ButtonPromoFilter
 * the adapter marks no item.
 */
package allo.ua.ui.promo.views

import allo.ua.data.models.promo.TopFilter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import databinding.ButtonSpinnerFilterBinding
import topfilter.TopFilterAdapter

class ButtonSpinnerFilter@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    var binding: ButtonSpinnerFilterBinding? = null
    private val adapter = TopFilterAdapter(context)

    init {
        binding = ButtonSpinnerFilterBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.spinner?.adapter = adapter
    }

    fun setFilters(filters: List<TopFilter>) {
        adapter.setItems(filters)
    }

    fun setItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        // Same delayed attach as ButtonPromoFilter: null detaches immediately, while a listener is
        // set after 200 ms. A null passed within that window is therefore overwritten when the
        // delayed set runs.
        if (listener == null) {
            binding?.spinner?.onItemSelectedListener = listener
        } else {
            postDelayed({
                binding?.spinner?.onItemSelectedListener = listener
            }, 200L)
        }
    }

    fun getFilterButton() = binding?.filterButton

    fun setCount(count: Int) {
        // The filter button's own setCount decides how the count is shown.
        binding?.filterButton?.setCount(count)
    }

    fun setSelection(position: Int) {
        binding?.spinner?.setSelection(position)
    }
}
