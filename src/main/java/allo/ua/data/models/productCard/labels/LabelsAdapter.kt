/*
 * Shows Label objects in a RecyclerView, each row inflated from GuidedImageTextBinding and calling
 * onClick when its container is tapped. setItems replaces the whole backing list and redraws every
 * row. Binding passes the item and callback to the holder, which picks an image source by label
 * subtype and loads it with Glide.
 */
package allo.ua.data.models.productCard.labels

import allo.ua.data.models.productCard.Label

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.GuidedImageTextBinding

import com.bumptech.glide.Glide

import extensions.setGone
import extensions.setVisibleOrGone

class LabelsAdapter(
    val onClick: (Label) -> Unit,
) : RecyclerView.Adapter<LabelsAdapter.RectangleViewHolder>() {

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems runs again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Label>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    private val items: MutableList<Label> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RectangleViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val item = GuidedImageTextBinding.inflate(inflater, parent, false)

        return RectangleViewHolder(item)
    }

    override fun onBindViewHolder(holder: RectangleViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RectangleViewHolder, position: Int) {
        holder.bind(items[position], position, onClick)
    }

    class RectangleViewHolder(
        private val item: GuidedImageTextBinding,
    ) : RecyclerView.ViewHolder(item.root) {

        fun bind(
            model: Label,
            @Suppress("UNUSED_PARAMETER") position: Int,
            listener: (Label) -> Unit,
        ) {
            // Hides the count first so a recycled row cannot keep an earlier count visible; only
            // an AdditionalLabel with more than one video shows it again.
            val icon: Any? = item.titleText.setGone().let {
                if (model is AdditionalLabel) {
                    val countVideo = model.videoCount ?: 0

                    item.titleText.setVisibleOrGone((model.videoCount ?: 0) > 1)
                    item.titleText.text = countVideo.toString()
                    // Uses the icon string, or else the imageRes id; either one is passed to
                    // Glide's load.
                    model.icon ?: model.imageRes
                } else {
                    model.mobileIcon
                }
            }

            Glide.with(item.root.context)
                .load(icon).into(item.imageView)

            item.containerLayout.setOnClickListener {
                listener(model)
            }
        }
    }
}
