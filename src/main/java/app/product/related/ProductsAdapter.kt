/*
 * Lists the related products of one category of the sheet and, while a further page loads, an
 * extra progress row after them. setProducts replaces the list and the category, appendItems adds
 * a page at the end with a range insert, and setLoading adds or removes the trailing row. The item
 * count is the product count plus one while loading, and any position at or past the product count
 * is the loader type. Card taps and buy-button taps report the bound position and wrapper to the
 * owner's callbacks.
 */
package app.product.related

import allo.ua.data.models.productCard.Product
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.Category2
import app.category.Status2
import app.ui.binding.ProductCardBinding6
import app.ui.binding.ProgressBarBinding
import com.bumptech.glide.Glide
import extensions.setOnDebouncedClickListener
import relative.RelativeWrapperModel

/**
 * The products of the chosen category of the related-products sheet (kit items, accessories,
 * services). A tap on the card reports onItemClick, a tap on its buy buttons onButtonClick; a
 * trailing progress row shows while the next page loads.
 */
class ProductsAdapter(
    private val onItemClick: (Int, RelativeWrapperModel<Product>) -> Unit,
    private val onButtonClick: (Int, RelativeWrapperModel<Product>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<RelativeWrapperModel<Product>>()
    private var category: Category2 = Category2.Kit
    private var loading = false

    fun setProducts(category: Category2, products: List<RelativeWrapperModel<Product>>) {
        this.category = category
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    fun appendItems(products: List<RelativeWrapperModel<Product>>) {
        // The new page starts where the old list ended: 20 products plus 10 new ones give a range
        // insert of 10 items at 20. While loading, the progress row moves down past them from 20
        // to 30.
        val start = items.size
        items.addAll(products)
        notifyItemRangeInserted(start, products.size)
    }

    fun setLoading(isLoading: Boolean) {
        // A repeated call with the same state is ignored, so the row is never inserted or removed
        // twice.
        if (loading == isLoading) return
        loading = isLoading
        // The progress row always sits at index items.size, both when it appears and when it goes.
        if (isLoading) notifyItemInserted(items.size) else notifyItemRemoved(items.size)
    }

    override fun getItemCount(): Int = items.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < items.size) ITEM else LOADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM) {
            ProductHolder(ProductCardBinding6.inflate(inflater, parent, false))
        } else {
            object : RecyclerView.ViewHolder(ProgressBarBinding.inflate(inflater, parent, false).root) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row has nothing to bind.
        if (holder is ProductHolder) holder.bind(items[position], position)
    }

    inner class ProductHolder(private val binding: ProductCardBinding6) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: RelativeWrapperModel<Product>, position: Int) {
            val product = model.item
            binding.nameText.text = product.name
            Glide.with(binding.root.context)
                .load(product.thumbnailUrl ?: product.gallery?.firstOrNull())
                .into(binding.productImage)
            binding.buyButtons.setPresenter(product)
            binding.priceView.bindProduct(product, binding.buyButtons.viewType)
            // A selected kit item is marked; a disabled item's buttons are dimmed.
            binding.shadowView.visibility = if (model.isSelected) View.VISIBLE else View.GONE
            binding.buyButtons.alpha = if (model.typeButton == Status2.Active) 1f else 0.5f
            binding.buyButtons.setClickListener { onButtonClick(position, model) }
            binding.root.setOnDebouncedClickListener { onItemClick(position, model) }
        }
    }

    companion object {
        private const val ITEM = 0
        private const val LOADER = 1
    }
}
