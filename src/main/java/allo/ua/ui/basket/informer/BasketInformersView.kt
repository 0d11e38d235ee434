/*
 * Shows the basket's notification informers inside this frame layout. A recycler list binding is
 * inflated into the view, and a notification adapter is attached to its recycler with a vertical
 * layout manager. setData passes each new list straight to that adapter.
 */
package allo.ua.ui.basket.informer

import allo.ua.data.models.basket_cart.NotificationBasket
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerListBinding2
import notification.NotificationAdapter

class BasketInformersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = RecyclerListBinding2.inflate(LayoutInflater.from(context), this, true)
    private var adapter = NotificationAdapter()

    init {
        binding.recyclerView.apply {
            adapter = this@BasketInformersView.adapter
            val lm = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Scrolling is turned off on the layout manager, so this list of informers does not
            // scroll by itself inside the basket screen.
            lm.setScrollEnabled(false)
            layoutManager = lm
            setHasFixedSize(true)
        }
    }

    fun setData(notifications: List<NotificationBasket>) {
        adapter.setItems(notifications)
    }
}
