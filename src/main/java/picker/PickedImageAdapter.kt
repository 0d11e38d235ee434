/*
 * Keeps up to five picked images, with an add button in front while there is room. setItems and
 * removeImage each build a capped image list and add the button through withAddButton. They then
 * pass the list to submitList, which diffs it against the current items. Tapping an image only
 * reports its URI through onRemove; the list itself changes only when removeImage is called.
 */
package picker

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameContainerBinding3
import app.ui.binding.ImageCardBinding
import com.bumptech.glide.Glide

class PickedImageAdapter(
    private val onRemove: (Uri?) -> Unit,
    private val onAddImageClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PickedImage>()
    private val maxItems = 5

    fun setItems(newItems: List<PickedImage>) {
        val old = items.filter { !it.isButton }
        val new = newItems.filter { !it.isButton }
        // New picks come first, and distinctBy keeps the first copy of each URI. Example: existing
        // [a, b] plus new [b, c] gives [b, c, a], then the button goes in front. Four new plus
        // three old gives seven, which is cut to five with no button.
        val distinct = (new.toList() + old)
            .distinctBy { it.uri }
            .take(maxItems)
        submitList(withAddButton(distinct))
    }

    fun removeImage(uri: Uri?) {
        // The current button is filtered out here, and withAddButton adds one back if fewer than
        // five images remain.
        val updated = items.filter { it.uri != uri && !it.isButton }
            .distinctBy { it.uri }
            .take(maxItems)
        submitList(withAddButton(updated))
    }

    fun getPickedOnly(): List<PickedImage> = items.filter { !it.isButton }

    private fun submitList(newItems: List<PickedImage>) {
        // The callback holds a reference to items itself, so the diff must be calculated before
        // items is cleared. Otherwise the old list would read as empty.
        val diffCallback = PickedImageDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun withAddButton(images: List<PickedImage>): MutableList<PickedImage> {
        val result = images.toMutableList()
        val hasAddButton = result.isNotEmpty() && result.first().isButton
        // The button goes at index 0 only while there are fewer than maxItems images, so a full
        // list shows no button.
        if (result.size < maxItems && !hasAddButton) {
            result.add(0, PickedImage(null, true))
        }
        return result
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // 0 means the button and 1 means an image, the same codes that onCreateViewHolder expects.
        return if (items[position].isButton) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> AddButtonViewHolder(FrameContainerBinding3.inflate(inflater, parent, false))
            1 -> ImageViewHolder(ImageCardBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddButtonViewHolder -> {
                holder.itemView.setOnClickListener { onAddImageClick() }
            }
            is ImageViewHolder -> {
                val uri = items[position].uri
                holder.loadImage(uri)
                holder.binding.mainImage.setOnClickListener {
                    onRemove(uri)
                }
            }
        }
    }

    class AddButtonViewHolder(
        private val binding: FrameContainerBinding3
    ) : RecyclerView.ViewHolder(binding.root)

    class ImageViewHolder(
        val binding: ImageCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun loadImage(uri: Uri?) {
            Glide.with(binding.shapeableImageView)
                .load(uri)
                .centerCrop()
                .dontAnimate()
                .into(binding.shapeableImageView)
        }
    }

    private class PickedImageDiffCallback(
        private val oldItems: List<PickedImage>,
        private val newItems: List<PickedImage>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            // Items match on URI and role, so the button never matches an image. PickedImage is a
            // data class with only these two fields, so contents are equal whenever the items
            // match.
            return old.uri == new.uri && old.isButton == new.isButton
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
