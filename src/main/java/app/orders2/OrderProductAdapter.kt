/*
 * Shows the products of one order as cards in a list, starting with placeholder skeleton rows. The
 * adapter holds a product click callback, a review click callback and a code-state string, all of
 * which its inner view holder reads while binding. onCreateViewHolder picks a product card or a
 * shimmer skeleton by view type. onBindViewHolder hands the current product callback to the
 * holder. The review callback is read from the adapter field only when the footer is clicked, so
 * setCodeState affects only rows bound after it is called.
 */
package app.orders2

import allo.ua.R
import allo.ua.data.models.order.ProductOrder
import allo.ua.utils.CustomFormatter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ProfileCardBinding
import app.ui.binding.ShimmerPlaceholderBinding8
import app.ui.list.StateListAdapter
import com.bumptech.glide.Glide
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone

/**
 * count is the number of skeleton rows the list starts with.
 */
class OrderProductAdapter(
    count: Int,
) : StateListAdapter<ProductOrder>() {

    /**
     * Both callbacks default to methods that do nothing, so clicks before setListeners are
     * ignored.
     */
    private var productListener: (Int, ProductOrder) -> Unit = NoOpProductListener::handleClick
    private var reviewListener: (Int, ProductOrder) -> Unit = NoOpReviewListener::handleClick

    /**
     * Only the exact value "complete" turns on the review footer, and the empty default keeps it
     * hidden.
     */
    private var codeState: String = ""

    init {
        // Hands a blank ProductOrder and count to addSkeletons before any real data is set.
        addSkeletons(ProductOrder(), count)
    }

    override fun onBindViewHolder(holder: StateViewHolder<ProductOrder>, position: Int) {
        // The product callback is captured at bind time, so a later setListeners call reaches this
        // row only after it is rebound.
        holder.bind(models[position], position, productListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<ProductOrder> {
        // View type 0 gets a real product card, and any other type gets a shimmer skeleton.
        return if (viewType == 0) ProductViewHolder(
            ProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else SkeletonViewHolder(
            ShimmerPlaceholderBinding8.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    fun setListeners(
        productListener: (Int, ProductOrder) -> Unit,
        reviewListener: (Int, ProductOrder) -> Unit,
    ) {
        this.productListener = productListener
        this.reviewListener = reviewListener
    }

    fun setCodeState(codeState: String) {
        this.codeState = codeState
    }

    inner class ProductViewHolder(
        private val item: ProfileCardBinding
    ) : StateViewHolder<ProductOrder>(item.root) {

        override fun bind(
            model: ProductOrder,
            adapterPosition: Int,
            listener: (Int, ProductOrder) -> Unit
        ) = with(item) {
            val context = root.context

            // Offline products and products without an entity id are not clickable
            val isOfficial = !model.isOfflineProduct && model.entityID != 0

            if (isOfficial) {
                card.setOnDebouncedClickListener {
                    listener.invoke(adapterPosition, model)
                }
                firstGroup.setGone()
            } else {
                // Recycled holders keep their old listener, so it is cleared here to stop a
                // non-clickable row from reacting.
                card.setOnClickListener(null)
                footerView.setGone()
                firstGroup.setVisible()
                countText.text = model.offlineInformer.orEmpty()
            }

            // For example, a product with entityID 0 stays without a footer even when the state is
            // "complete".
            if (codeState == "complete" && isOfficial) {
                footerView.setOnDebouncedClickListener {
                    reviewListener.invoke(adapterPosition, model)
                }
                footerView.setVisible()
            } else footerView.setGone()

            Glide.with(context).load(model.thumbnail).placeholder(R.drawable.allo_placeholder_product)
                .into(badgeImage)

            detailText.text = model.name

            titleText.setVisibleOrGone(isOfficial)
            // The text is set even when the title is hidden for non-official products.
            titleText.text = context.getString(R.string.order_subtitle_pattern, model.qty)

            // Only isGift equal to 1 hides the price and shows secondGroup, and any other value
            // shows the formatted rowTotal.
            if (model.isGift == 1) {
                secondGroup.setVisible()
                priceText.setGone()
            } else {
                secondGroup.setGone()
                priceText.setVisible()
                priceText.text =
                    context.getString(
                        R.string.product_price,
                        CustomFormatter.formatNumber(model.rowTotal)
                    )
            }
        }

    }

    /**
     * Default click handler that ignores both of its arguments.
     */
    private object NoOpProductListener {
        fun handleClick(
            @Suppress("UNUSED_PARAMETER") adapterPosition: Int,
            @Suppress("UNUSED_PARAMETER") model: ProductOrder
        ) = Unit
    }

    private object NoOpReviewListener {
        fun handleClick(
            @Suppress("UNUSED_PARAMETER") adapterPosition: Int,
            @Suppress("UNUSED_PARAMETER") model: ProductOrder
        ) = Unit
    }

}
