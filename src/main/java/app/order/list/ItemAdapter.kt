/*
 * Shows a list of ItemInfo entries as image cards in a RecyclerView, loading each thumbnail with
 * Glide and showing a placeholder image until it loads. Taps on a card's main image go to the
 * callback given at construction. setItems replaces the whole list and redraws every row.
 */
package app.order.list

import allo.ua.R
import allo.ua.data.models.cabinet.ItemInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageCardBinding
import extensions.setOnDebouncedClickListener
import com.bumptech.glide.Glide

class ItemAdapter(private val onItemClick: (viewType: Int, ItemInfo) -> Unit) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    private val items = mutableListOf<ItemInfo>()

    fun setItems(data: List<ItemInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(private val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(image: ItemInfo) {
            // The view type passed to the callback is always 0. The listener is set again on each
            // bind, so a recycled holder reports the item it now shows.
            binding.mainImage.setOnDebouncedClickListener { onItemClick(0, image) }
            Glide.with(binding.root.context)
                .load(image.thumbnail)
                .placeholder(R.drawable.ic_image)
                .into(binding.shapeableImageView)
        }

    }
}
