/*
 * Shows gift products in a RecyclerView, with one ProductCardBinding7 card per GiftModel. setItems
 * swaps in a new list and redraws every row. Each bind loads the image at a 300x300 cache size
 * with Glide, sets the product name, and shows a quantity line only when there is more than one
 * unit.
 */
package app.gift

import allo.ua.R
import allo.ua.data.models.gift.GiftModel
import allo.ua.utils.ImageLoaderHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductCardBinding7
import com.bumptech.glide.Glide
import extensions.setVisibleOrGone

class GiftAdapter : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {
    private var items: List<GiftModel> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = ProductCardBinding7.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(view)
    }

    fun setItems(elements: List<GiftModel>) {
        // The list is kept by reference, not copied, so later changes to it stay unseen until
        // setItems is called again.
        items = elements
        notifyDataSetChanged()
    }

    inner class GiftViewHolder(private val binding: ProductCardBinding7) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(infoModel: GiftModel) {
            val context = binding.root.context
            Glide.with(context)
                .load(ImageLoaderHelper.insertCacheSizePath(infoModel.img, "300x300"))
                .into(binding.startIcon)

            binding.titleText.text = infoModel.productName
            // A quantity of 1 or less hides both the subtitle and the end icon. A quantity of 3
            // shows both, with the subtitle formatted from promo_cart_quantity.
            val showQuantity = infoModel.qty > 1
            setVisibleOrGone(binding.subtitleText, showQuantity)
            setVisibleOrGone(binding.endIcon, showQuantity)
            if (showQuantity) {
                binding.subtitleText.text =
                    context.getString(R.string.promo_cart_quantity, infoModel.qty)
            }
        }
    }
}
