/*
 * Shows a row of CalraTorUiModel items and, on click, opens a CalraTorBottomSheet for the clicked
 * item. The constructor reads two XML attributes first, then builds the adapter with them and
 * starts with a horizontal linear layout. setInfoProductCard keeps that layout, while
 * setInfoProductDay swaps in a flexbox layout before loading items.
 */
package allo.ua.ui.social_proof

import allo.ua.data.models.social_proofs.CalraTorUiModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import extensions.findActivity
import calrator.CalraTorBottomSheet
import app.obsania.CalraTorAdapter
import allo.ua.R

class CalraTorView : RecyclerView {

    private val adapterItems: CalraTorAdapter

    /**
     * Defaults to 2. It is replaced by the styleable value at index 1 when that attribute is set,
     * before the adapter is built.
     */
    private var rowCount: Int = 2

    private var itemSize: Int = 140

    private val attributeSet: AttributeSet?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        attributeSet = attrs
        // Must run before the adapter is created, because rowCount and itemSize are passed to its
        // constructor as Int values, so later changes would not reach it.
        loadAttributes()
        // A click opens the sheet only when the context resolves to a MainActivity; otherwise
        // nothing happens. The transaction is pushed onto the back stack under the sheet's
        // LOG_TAG, and show() commits it.
        adapterItems = CalraTorAdapter(rowCount, itemSize) { _, calraTorUiModel ->
            (context.findActivity() as? MainActivity)?.let { activity ->
                activity.supportFragmentManager
                        ?.beginTransaction()
                        ?.addToBackStack(CalraTorBottomSheet.LOG_TAG)
                        ?.let { transaction ->
                            CalraTorBottomSheet.newInstance(calraTorUiModel).show(transaction, "")
                        }
            }
        }
        this.adapter = adapterItems
        this.layoutManager = WrapContentLinearLayoutManager(context, HORIZONTAL, false)
    }

    private fun loadAttributes() {
        attributeSet ?: return
        // Reads by plain indexes 0 and 1 of R.styleable.CalraTorView. The finally block recycles
        // the array even if a read throws.
        with(context.obtainStyledAttributes(attributeSet, R.styleable.CalraTorView, 0, 0)) {
            try {
                rowCount = getInt(1, rowCount)
                itemSize = getInt(0, itemSize)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Copies the list into a new mutable list and keeps whichever layout manager is current.
     */
    fun setInfoProductCard(items: List<CalraTorUiModel>) {
        this.adapterItems.setItems(items.toMutableList())
    }

    fun setInfoProductDay(items: List<CalraTorUiModel>) {
        // Creates a new FlexboxLayoutManager on every call, so items wrap onto further lines
        // instead of scrolling horizontally.
        this.layoutManager = FlexboxLayoutManager(context)
        this.adapterItems.setItems(items.toMutableList())
    }
}
