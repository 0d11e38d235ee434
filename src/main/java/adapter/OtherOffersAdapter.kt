/*
 * Binds other sellers' offers into card pages, one Product per page, with Glide loading each
 * thumbnail; the whole list is swapped through setItems.
 */
package adapter

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding2
import com.bumptech.glide.Glide
import extensions.setOnDebouncedClickListener

/**
 * Pages of OtherOffersView: one offer of another seller per page (seller, product name, price and
 * old price). A tap on a page reports its position and offer.
 */
class OtherOffersAdapter(
    private val context: Context,
    private val listener: (Int, Product) -> Unit
) : RecyclerView.Adapter<OtherOffersAdapter.OfferViewHolder>() {

    private val items = mutableListOf<Product>()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until setItems runs again.
     */
    fun setItems(newItems: List<Product>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder(ItemCardBinding2.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = items[position]
        with(holder.binding) {
            title.text = offer.seller?.sellerName.orEmpty()
            subtitle.text = offer.name
            price.text = context.getString(R.string.standard_price, CustomFormatter.formatNumber(offer.price))
            // The old price shows only when it is above the price: 1299 over 999 shows it, while
            // an equal or lower one hides it, though its text is still set.
            oldPrice.isVisible = offer.oldPrice > offer.price
            oldPrice.text = context.getString(R.string.standard_price, CustomFormatter.formatNumber(offer.oldPrice))
            Glide.with(context).load(offer.thumbnailUrl).into(image)
            // The position is read at tap time rather than bind time; RecyclerView gives
            // NO_POSITION (-1) if the page has left the adapter.
            root.setOnDebouncedClickListener { listener(holder.bindingAdapterPosition, offer) }
        }
    }

    class OfferViewHolder(val binding: ItemCardBinding2) : RecyclerView.ViewHolder(binding.root)
}
