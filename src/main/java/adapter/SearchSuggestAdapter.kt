/*
 * Keeps the suggestion list and the current query. View types 0 and 1 share one icon-and-label
 * layout, and type 2 uses a product layout with picture and price. setProducts and clear redraw
 * the list; setItems and addItems change it without redrawing.
 */
package adapter

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding
import app.ui.binding.ImageTextPairBinding
import com.bumptech.glide.Glide
import extensions.setOnDebouncedClickListener

/**
 * Suggestion rows of the short search screen. Each item's typeId picks the row: "tips" (view type
 * 0), "category" (1) or "product" (2). A tap reports the view, item, position and the whole list.
 */
class SearchSuggestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(view: View, data: Product, pos: Int, list: List<Product>)
    }

    private var items: MutableList<Product> = ArrayList()
    private var query: String = ""
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Returns the live list, not a copy; the same list object is passed to every click.
     */
    fun getItems(): List<Product> = items

    /**
     * Copies the list, with null giving an empty one, and does not redraw; setProducts adds the
     * redraw.
     */
    fun setItems(newItems: List<Product>?) {
        items = ArrayList(newItems ?: emptyList())
    }

    /**
     * Appends to the current list without redrawing; null is ignored.
     */
    fun addItems(newItems: List<Product>?) {
        if (newItems != null) items.addAll(newItems)
    }

    fun setProducts(products: List<Product>?) {
        setItems(products)
        notifyDataSetChanged()
    }

    /**
     * The query appears only in category labels, and only once rows are bound again.
     */
    fun setQuery(query: String?) {
        this.query = query ?: ""
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Any typeId other than "tips" or "category", null included, is treated as a product row (2).
     */
    override fun getItemViewType(position: Int): Int = when (items[position].typeId) {
        "tips" -> 0
        "category" -> 1
        else -> 2
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 2) {
            ProductHolder(ImageTextPairBinding.inflate(inflater, parent, false))
        } else {
            RowHolder(IconRowBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is RowHolder -> with(holder.binding) {
                // A category row combines the query and the category name through the
                // search_suggest_in_category string, with the category icon; a tips row shows only
                // the name, with the search icon.
                labelText.text = if (getItemViewType(position) == 1) {
                    root.context.getString(R.string.search_suggest_in_category, query, item.name)
                } else item.name
                iconView.setImageResource(if (getItemViewType(position) == 1) R.drawable.ic_category else R.drawable.ic_search)
                // position is the one captured at bind time, so a click reports it even if items
                // shift without a redraw.
                rowContainer.setOnDebouncedClickListener { listener?.onItemClick(rowContainer, item, position, items) }
            }
            is ProductHolder -> with(holder.binding) {
                subtitleText.text = item.name
                titleText.text = CustomFormatter.formatPriceWithSize(CustomFormatter.formatNumber(item.price), 13)
                Glide.with(root.context).load(item.image).into(iconView)
                contentLayout.setOnDebouncedClickListener { listener?.onItemClick(contentLayout, item, position, items) }
            }
        }
    }

    class RowHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)

    class ProductHolder(val binding: ImageTextPairBinding) : RecyclerView.ViewHolder(binding.root)
}
