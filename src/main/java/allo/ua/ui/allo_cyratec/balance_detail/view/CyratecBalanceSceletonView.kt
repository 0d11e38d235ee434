/*
 * Inflates a detail-screen layout into this frame and gives its list a fixed adapter built from a
 * count alone with a vertical linear layout, so the view shows rows without being bound to any
 * data.
 */
package allo.ua.ui.allo_cyratec.balance_detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DetailScreenBinding
import app.dividers.PageDividerAdapter

class CyratecBalanceSceletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: DetailScreenBinding? = null

    init {
        binding = DetailScreenBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.recyclerView?.apply {
            adapter = PageDividerAdapter(4)
            layoutManager = LinearLayoutManager(context)
        }
    }

}
