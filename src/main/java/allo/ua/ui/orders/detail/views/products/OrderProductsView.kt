/*
 * Shows an order's products in a list that collapses to its first few items when the order has
 * more than spanCount of them. The view starts with the footer shown and a title count of 0.
 * setData hides the footer, fills the adapter and wires the divider as a toggle between the short
 * and full lists. setListeners may be called before or after setData, because the adapter's
 * callbacks read the listener fields only when a click happens.
 */
package allo.ua.ui.orders.detail.views.products

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import allo.ua.data.models.order.ProductOrder
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerListBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import app.orders2.OrderProductAdapter

class OrderProductsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ShimmerListBinding
    /**
     * Passed to the adapter's constructor as shown; its meaning lives in OrderProductAdapter.
     */
    private val adapter = OrderProductAdapter(1)
    /**
     * Threshold for collapsing: only orders with more than this many products get a shortened list
     * and a header.
     */
    private val spanCount = 3
    /**
     * Starts as a no-op so clicks before setListeners do nothing.
     */
    private var productListener: (position: Int, model: ProductOrder) -> Unit = NoOpProductListener
    private var addReviewListener: (position: Int, model: ProductOrder) -> Unit =
        NoOpReviewListener

    init {
        binding = ShimmerListBinding.inflate(LayoutInflater.from(context), this, true)
        setVisible(binding.footer)
        binding.title.text = this.context.getString(R.string.order_detail_products_title, 0)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
    }

    fun setListeners(
        productListener: (position: Int, model: ProductOrder) -> Unit,
        addReviewListener: (position: Int, model: ProductOrder) -> Unit
    ) {
        this.productListener = productListener
        this.addReviewListener = addReviewListener
    }

    fun setData(order: OrderDetail) {

        setGone(binding.footer)

        val listItems: List<ProductOrder> = order.product
        var displayedItems: List<ProductOrder>

        // With 5 products, displayedItems is the first 3; with 3 or fewer it stays empty, which
        // later marks the list as not collapsible.
        if (listItems.size > spanCount) {
            displayedItems = listItems.take(spanCount)
        } else {
            displayedItems = ArrayList()
        }

        val showAllText = context.getText(R.string.order_products_show_all)
        val collapseText = context.getText(R.string.collapseMoreText)
        binding.title.text = context.getString(R.string.order_detail_products_title, listItems.size)

        // The lambdas read the fields at click time rather than capturing the current listeners,
        // so a later setListeners call still reaches the adapter.
        adapter.setListeners(
            { position, model -> productListener(position, model) },
            { position, model -> addReviewListener(position, model) }
        )
        adapter.setCodeState(order.codeState)
        // Clearing first keeps repeated setData calls from stacking products from earlier orders.
        adapter.models.clear()

        if (displayedItems.isEmpty()) {
            adapter.appendModels(listItems)
        } else {
            adapter.appendModels(displayedItems)
        }

        // The header appears only when the list was shortened, for example for 5 products but not
        // for 3.
        setVisibleOrGone(binding.header, displayedItems.isNotEmpty())
        // Toggles between the shortened list and the full list
        binding.divider.setOnDebouncedClickListener {
            // A size different from the full list means the short list is showing. With 5
            // products, the first click shows all 5 and the next click returns to 3. The icon is
            // flipped with scaleY to mark the current state.
            if (adapter.models.size != listItems.size) {
                binding.subtitle.text = collapseText
                binding.icon.scaleY = 1f
                adapter.replaceModels(listItems)
            } else {
                binding.subtitle.text = showAllText
                binding.icon.scaleY = -1f
                adapter.replaceModels(displayedItems)
            }
        }
    }

    private object NoOpProductListener : (Int, ProductOrder) -> Unit {
        override fun invoke(p1: Int, p2: ProductOrder) {
            // No operation
        }
    }

    private object NoOpReviewListener : (Int, ProductOrder) -> Unit {
        override fun invoke(p1: Int, p2: ProductOrder) {
            // No operation
        }
    }
}
