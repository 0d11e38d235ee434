/*
 * Shows a list of image URI strings as centre-cropped pictures loaded with Glide, one per row.
 * setItems replaces the whole backing list and refreshes every row, and each bind loads the string
 * at the bound position.
 */
package app.feedback.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide

class ReviewImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val images = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder creates only ImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind(images[position])
    }

    override fun getItemCount(): Int = images.size

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setItems(newItems: List<String>) {
        images.clear()
        images.addAll(newItems)
        notifyDataSetChanged()
    }

    class ImageViewHolder(
        private val binding: ImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(uri: String) {
            Glide.with(binding.photo)
                .load(uri)
                .centerCrop()
                .dontAnimate()
                .into(binding.photo)
        }
    }
}
