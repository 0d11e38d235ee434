/*
 * Shows a strip of media thumbnails, one per CardMedia, and highlights one of them.
 * onCreateViewHolder inflates a CardProgressBinding for each row, and onBindViewHolder passes the
 * item, its position and the constructor's click callback to MediaViewHolder.bind. The holder
 * picks an image source by media kind, hides the progress view, and marks imageSecond as selected
 * when its position equals selectedPosition. selectedPosition is the only state shared between
 * bind calls, and setSelectedPosition changes it and then asks the list to rebind all rows.
 */
package app.gallery2

import allo.ua.R
import allo.ua.data.models.CardMedia
import allo.ua.ui.youtube.YoutubeLinks
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CardProgressBinding
import app.ui.list.BaseListAdapter
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import extensions.setOnDebouncedClickListener

class CardMediaAdapter(
    private val itemClickListener: (CardMedia, Int) -> Unit
) : BaseListAdapter<CardMedia>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted before any
     * page change is reported.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: BaseViewHolder<CardMedia>, position: Int) {
        holder.bind(getItems()[position], position, itemClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<CardMedia> {
        val binding: CardProgressBinding =
            CardProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }


    inner class MediaViewHolder(private val binding: CardProgressBinding) :
        BaseViewHolder<CardMedia>(binding.root) {

        override fun bind(
            model: CardMedia,
            position: Int,
            listener: (CardMedia, Int) -> Unit
        ) {
            // Holders are marked non-recyclable, so RecyclerView will not reuse a bound holder for
            // another item.
            setIsRecyclable(false)
            val context = binding.root.context
            // The click hands back the model and the position captured when this row was bound.
            binding.root.setOnDebouncedClickListener {
                listener.invoke(model, position)
            }
            // Plain images load from thumb. Their progress view is hidden once the load succeeds
            // or fails.
            if (!model.isYoutubeFragment() &&
                !model.isThreeViewFragment() &&
                !model.isMp4Fragment()
            ) {
                Glide.with(context)
                    .load(model.thumb)
                    .error(R.drawable.placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progress.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progress.visibility = View.GONE
                            return false
                        }
                    }).into(binding.imageFirst)
            } else {
                // Video, YouTube and 360-view items load a fixed drawable or a derived image
                // without a listener, so their progress view is hidden at once rather than after
                // the load.
                if (model.isMp4Fragment()) {
                    Glide.with(context)
                        .load(R.drawable.play_icon)
                        .into(binding.imageFirst)
                    binding.progress.visibility = View.GONE
                } else if (model.isYoutubeFragment()) {
                    // The preview URL is built from the item's url field, not its youtube field.
                    Glide.with(context)
                        .load(YoutubeLinks.buildHqThumbnailUrl(model.url))
                        .into(binding.imageFirst)
                    binding.progress.visibility = View.GONE
                } else if (model.isThreeViewFragment()) {
                    Glide.with(context)
                        .load(R.drawable.doll360view)
                        .into(binding.imageFirst)
                    binding.progress.visibility = View.GONE
                }
            }

            // Update the isSelected property based on the position
            binding.imageSecond.isSelected = position == selectedPosition
        }
    }

    /**
     * The dialog's page callback calls this on every page change, and notifyDataSetChanged rebinds
     * the rows so both the old and the new highlight are redrawn.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
