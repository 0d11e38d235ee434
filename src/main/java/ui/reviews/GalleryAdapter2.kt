/*
 * Backs a review gallery in which gallery items fill the first positions and an optional loader
 * row takes one extra slot at the end. Callers append pages with addItems, toggle that trailing
 * loader with setLoaderVisible, and swap a thumbnail URL in place with updateThumbnail, each
 * sending only the matching notification. A tap on a cell hands the item and its bound position to
 * onClick.
 */
package ui.reviews

import allo.ua.R
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageShapeBinding
import extensions.setOnDebouncedClickListener
import com.bumptech.glide.Glide

class GalleryAdapter2(
    private val onClick: (GalleryItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    val items = mutableListOf<GalleryItem>()
    /**
     * When true, one loader row follows the last item and is counted by getItemCount.
     */
    private var loaderVisible = false

    /**
     * New items go after existing ones, and only that range is notified; with 21 items plus 21
     * new, positions 21 to 41. With clear, the existing items are removed first and notified as
     * removed.
     */
    fun addItems(newItems: List<GalleryItem>, clear: Boolean = false) {
        if (clear) {
            val removed = items.size
            items.clear()
            notifyItemRangeRemoved(0, removed)
        }
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun setLoaderVisible(visible: Boolean) {
        // Repeated calls with the same value return early, so the loader slot is never notified
        // twice. Showing inserts at itemCount minus one after the flag is set, which is
        // items.size; hiding removes that same position.
        if (visible == loaderVisible) return
        loaderVisible = visible
        if (visible) notifyItemInserted(itemCount - 1)
        else notifyItemRemoved(items.size)
    }

    override fun getItemCount(): Int = items.size + if (loaderVisible) 1 else 0

    /**
     * Positions below items.size are items (type 0) and the one position past them is the loader
     * (type 1); with 21 items and the loader shown, position 21 gets type 1.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding =
                    ImageShapeBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            1 -> {
                val view = inflater.inflate(R.layout.video_list_load_item, parent, false)
                LoaderViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> holder.bind(items[position], position)
            is LoaderViewHolder -> Unit
        }
    }

    fun updateThumbnail(key: String, thumbUrl: String, text: String) {
        // Only the first item whose model matches both mediaFile and text is updated; nothing
        // happens when none matches or the URL is already the same.
        val index = items.indexOfFirst { it.model?.mediaFile == key && it.model?.text == text }
        if (index != -1 && items[index].image != thumbUrl) {
            items[index] = items[index].copy(image = thumbUrl)
            // Оновлюємо елемент через main looper
            Handler(Looper.getMainLooper()).post {
                notifyItemChanged(index)
            }
        }
    }

    inner class ItemViewHolder(
        private val binding: ImageShapeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GalleryItem, position: Int) {
            // An image equal to "video_unavailable" shows the second view instead of loading a
            // picture.
            val showSecond = item.image == "video_unavailable"

            // видимість напису
            binding.imageSecond.visibility = if (showSecond) View.VISIBLE else View.GONE

            // іконка YouTube
            binding.closeIcon.visibility =
                if (item.isYoutubeLink && !showSecond) View.VISIBLE else View.GONE

            // картинка
            if (!showSecond) {
                Glide.with(binding.imageFirst)
                    .load(item.image)
                    .centerCrop()
                    .dontAnimate()
                    .into(binding.imageFirst)
            } else {
                // Clears any picture left on a recycled holder.
                binding.imageFirst.setImageDrawable(null)
            }

            // клік по всьому елементу
            binding.root.setOnDebouncedClickListener {
                onClick(item, position)
            }
        }
    }

    inner class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
