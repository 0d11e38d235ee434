/*
 * Binds a list of PortalModel entries into grid cells, giving each loaded entry a name and a
 * Glide-loaded image, and every other view type a shimmer cell that binds nothing. On construction
 * it passes one blank PortalModel and placeholderCount to addSkeletons. onCreateViewHolder picks
 * the holder class from the view type. onBindViewHolder passes the model at that index, the index
 * and the constructor's click callback into the holder's bind.
 */
package app.portal

import allo.ua.R
import allo.ua.data.models.portalCategory.PortalModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ShimmerPlaceholderBinding10
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.list.StateListAdapter
import com.bumptech.glide.Glide

class PortalAdapter(
    private val onClick: (position: Int, model: PortalModel) -> Unit,
    private val placeholderCount: Int,
) : StateListAdapter<PortalModel>() {
    init {
        addSkeletons(
            PortalModel(),
            placeholderCount,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StateViewHolder<PortalModel> {
        // view type 0 is a loaded item, anything else a skeleton
        return if (viewType == 0) {
            PortalItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_portal,
                    parent,
                    false,
                ),
            )
        } else {
            ShimmerViewHolder(
                ShimmerPlaceholderBinding10.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                models,
            )
        }
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<PortalModel>,
        position: Int,
    ) {
        // The position handed to bind is the one at bind time, and the click listener keeps that
        // value until the holder is bound again.
        holder.bind(models[position], position, onClick)
    }

    inner class PortalItemViewHolder(
        view: View,
    ) : StateViewHolder<PortalModel>(view) {
        private val rootView: View = view
        /**
         * requireViewById throws if item_portal has no view with this id, so the layout must keep
         * name, image and item.
         */
        private val nameView: TextView = view.requireViewById(R.id.name)
        private val imageView: ImageView = view.requireViewById(R.id.image)
        private val itemLayout: View = view.requireViewById(R.id.item)

        override fun bind(
            model: PortalModel,
            position: Int,
            listener: (Int, PortalModel) -> Unit,
        ) {
            val context = rootView.context

            nameView.text = model.name

            // Glide ties the request to the context's lifecycle and replaces any earlier request
            // on this ImageView, so a recycled cell does not show the previous entry's image.
            // image_placeholder_2 stays visible until the load ends, then the image cross-fades in
            // over 200 ms.
            Glide
                .with(context)
                .load(model.image)
                .placeholder(R.drawable.image_placeholder_2)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView)

            // The listener is set on the item view, not the root, and is set again on every bind,
            // so a recycled cell reports its current model.
            itemLayout.setOnClickListener { listener(position, model) }
        }
    }

    /**
     * bind is empty, so the cell shows ShimmerPlaceholderBinding10's layout exactly as it was
     * inflated.
     */
    inner class ShimmerViewHolder(
        private val binding: ShimmerPlaceholderBinding10,
        private val items: List<PortalModel>,
    ) : StateViewHolder<PortalModel>(binding.root) {
        override fun bind(
            model: PortalModel,
            position: Int,
            listener: (Int, PortalModel) -> Unit,
        ) { // ignore
        }
    }
}
