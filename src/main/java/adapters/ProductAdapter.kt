/*
 * Every bind goes through the payload overload of onBindViewHolder. Product holders get a full
 * bindProduct when no payload is present. Otherwise they get bindPayloads with only the Variant
 * markers. The favourite and refresh helpers send VariantOne for buttons and VariantTwo for
 * hearts.
 */
package adapters

import allo.ua.data.models.productCard.Product
import android.view.View
import app.ui.list.StateListAdapter
import app.productlist.Variant

/*
 * Base RecyclerView adapter for a list of products. It adds skeleton items
 * on creation and provides a base ProductViewHolder class for subclasses to
 * implement specific view bindings.
 */

abstract class ProductAdapter(private val viewType: Int) : StateListAdapter<Product>() {

    init {
        // The constructor's viewType is passed to addSkeletons together with an empty Product.
        this.addSkeletons(Product(), viewType)
    }

    abstract class ProductViewHolder(view: View) : StateViewHolder<Product>(view) {
        abstract fun bindProduct(
            model: Product,
            i: Int,
            listener: (Int, Product) -> Unit
        )

        abstract fun bindPayloads(
            model: Product,
            payloads: List<Any>
        )
    }

    inner class ProductPlaceholderViewHolder(view: View) : ProductViewHolder(view) {
        override fun bindProduct(model: Product, i: Int, listener: (Int, Product) -> Unit) {}
        override fun bindPayloads(model: Product, payloads: List<Any>) {}
        override fun bind(model: Product, i: Int, listener: (Int, Product) -> Unit) {}
    }

    /**
     * Left empty on purpose, because the payload overload below handles every bind.
     */
    override fun onBindViewHolder(holder: StateViewHolder<Product>, position: Int) {}

    override fun onBindViewHolder(
        holder: StateViewHolder<Product>,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder is ProductViewHolder) {
            if (payloads.isEmpty()) {
                // An empty payload list means a full rebind, and the listener passed is a no-op.
                holder.bindProduct(models[position], position, { _, _ -> })
            } else {
                // Non-Variant payloads are dropped before they reach the holder.
                holder.bindPayloads(models[position], payloads.filterIsInstance<Variant>())
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun toggleFavouriteAt(position: Int) {
        // Positions at or beyond itemCount do nothing. Otherwise the flag is flipped and all rows
        // get VariantTwo. For example, for row 2 of 5 the heart flips, and rows 0 to 4 reload
        // their heart icons.
        if (position < itemCount) {
            val model = models[position]
            model.isFavourite = !model.isFavourite
            refreshAllFavourites()
        }
    }

    fun refreshProduct(product: Product?) {
        if (product == null) return
        // indexOf matches by Product.equals. A product that isn't found gives -1 and triggers no
        // update.
        val position = models.indexOf(product)
        if (position == -1) return
        notifyItemChanged(position, Variant.VariantOne)
    }

    /**
     * Works the same as refreshProduct, but does not accept null.
     */
    fun refreshProductItem(model: Product) {
        val position = models.indexOf(model)
        if (position != -1) {
            notifyItemChanged(position, Variant.VariantOne)
        }
    }

    fun refreshAll() {
        // Sends VariantOne to every row, so each bound row redraws only its buy buttons.
        notifyItemRangeChanged(0, itemCount, Variant.VariantOne)
    }

    fun refreshAllFavourites() {
        notifyItemRangeChanged(0, itemCount, Variant.VariantTwo)
    }
}
