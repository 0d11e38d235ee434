/*
 * Shows gallery thumbnails in a RecyclerView, with an optional progress row while more items load.
 * Callers add pages with appendItems and toggle the spinner with setLoading. Both paths change the
 * shared items list and then send the matching granular notify call. View type 0 is a thumbnail
 * row built from ImageStripBinding and type 1 is a loader row, and getItemViewType and
 * onCreateViewHolder must agree on these numbers. updateThumbnail replaces one item's image after
 * the fact and posts the change notification to the main thread.
 */
package ui.reviews

import allo.ua.R
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.ui.binding.ImageStripBinding
import app.ui.binding.ProgressBarBinding
import extensions.setOnDebouncedClickListener
import com.bumptech.glide.Glide

/**
 * onClick receives the tapped item together with the position the row had when it was last bound.
 */
class GalleryAdapter(private val onClick: (GalleryItem, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list for every method. Loader rows are GalleryItem entries with loader = true
     * placed among the real items, so item counts and positions include them. Anything that edits
     * this list from outside must send its own notify call.
     */
    val items: MutableList<GalleryItem> = mutableListOf()

    fun appendItems(newItems: List<GalleryItem>) {
        // Captured before addAll so the inserted range starts at the old size. For example, 10
        // existing items plus 5 new ones notifies positions 10 to 14.
        val startPos = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(startPos, newItems.size)
    }

    fun addLoadingItem() {
        val loader = GalleryItem(
            loader = true
        )
        items.add(loader)
        notifyItemInserted(items.indexOf(loader))
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for loader rows and 0 for everything else. These are the same numbers
        // onCreateViewHolder switches on.
        return if (items[position].loader) 1 else 0
    }

    /**
     * Removes at most one loader: the last item if it is a loader, otherwise the first loader
     * found scanning from the start. An empty list or a list with no loader is left untouched. Any
     * exception is logged and swallowed.
     */
    fun removeLoadingItem() {
        try {
            if (items.size == 0 || !items[items.size - 1].loader) {
                // Якщо в кінці списку немає лоадера,
                // шукаємо перший ітем-лоадер і видаляємо знайдений
                var deleteIndex = -1
                for (i in items.indices) {
                    if (items[i].loader) {
                        deleteIndex = i
                        break
                    }
                }
                if (deleteIndex != -1) {
                    val item = items[deleteIndex]
                    if (item.loader) {
                        items.removeAt(deleteIndex)
                        notifyItemRemoved(deleteIndex)
                    }
                }
            } else {
                // видалити лоадер в кінці списку
                notifyItemRemoved(items.size - 1)
                items.removeAt(items.size - 1)
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    fun setLoading(show: Boolean) {
        // Each true call adds another loader and each false call removes one, so calls must be
        // paired to avoid stacked spinners.
        if (show) addLoadingItem() else removeLoadingItem()
    }

    /**
     * Finds the first item whose model has the same mediaFile as key and the same text, and stores
     * a copy carrying thumbUrl. If nothing matches, or the URL is already the same, it returns
     * without notifying.
     */
    fun updateThumbnail(key: String, thumbUrl: String, text: String) {
        val index = items.indexOfFirst { it.model?.mediaFile == key && it.model?.text == text }
        if (index == -1) return
        val item = items[index]
        if (item.image == thumbUrl) return // no change

        items[index] = item.copy(image = thumbUrl)
        // The list is updated at once, but the change notification runs on a later pass of the
        // main looper rather than inside this call.
        Handler(Looper.getMainLooper()).post {
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows carry no data, so only thumbnail holders are bound.
        when (holder) {
            is ThumbnailViewHolder -> holder.bind(items[position], position)
            is ProgressViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = ImageStripBinding.inflate(inflater, parent, false)
                ThumbnailViewHolder(binding)
            }

            1 -> {
                val binding = ProgressBarBinding.inflate(inflater, parent, false)
                // Встановлюємо ColorStateList програмно
                val color = ContextCompat.getColor(parent.context, R.color.blue)
                // Tints the indeterminate spinner with the blue colour resource.
                binding.pgLoading.indeterminateTintList = ColorStateList.valueOf(color)
                ProgressViewHolder(binding.root)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    inner class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ThumbnailViewHolder(private val binding: ImageStripBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GalleryItem, position: Int) {

            // An image value of exactly "video_unavailable" is a marker rather than a URL. It
            // shows secondImage, keeps thirdImage hidden even for YouTube links, and clears
            // firstImage instead of loading anything.
            val isUnavailable = item.image == "video_unavailable"
            binding.secondImage.visibility = if (item.image == "video_unavailable") View.VISIBLE else View.GONE
            binding.thirdImage.visibility = if (item.isYoutubeLink && !isUnavailable) View.VISIBLE else View.GONE

            if (!isUnavailable) {
                Glide.with(binding.firstImage)
                    .load(item.image)
                    .centerCrop()
                    .dontAnimate()
                    .into(binding.firstImage)
            } else {
                // Clearing the drawable keeps a reused holder from showing the previous item's
                // picture.
                binding.firstImage.setImageDrawable(null)
            }

            // The debounced click reports the bound item and the position captured at bind time.
            binding.root.setOnDebouncedClickListener { onClick(item, position) }
        }
    }

    companion object
}
