/*
 * Shows banner images in cards, starting with one skeleton entry from addSkeletons until real
 * banners arrive. insertItems puts new banners into the shared models list at a given index and
 * redraws everything. onCreateViewHolder builds a BannerViewHolder for view type 0 and a
 * SkeletonViewHolder otherwise. BannerViewHolder loads the image for its index and wires the
 * card's click to the constructor's onClick.
 */
package app.portal

import allo.ua.data.models.portalCategory.PortalBannerModel
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardImageBinding
import app.ui.binding.ShimmerBinding4
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.list.StateListAdapter
import com.bumptech.glide.Glide
import ui.anim.ClickAnimator

class PortalBannerAdapter(
    private val context: Context,
    private val onClick: (position: Int, model: PortalBannerModel) -> Unit,
) : StateListAdapter<PortalBannerModel>() {
    init {
        addSkeletons(
            PortalBannerModel(),
            1,
        )
    }

    /**
     * The count covers every entry in models, skeleton included.
     */
    override fun getItemCount(): Int = models.size

    fun insertItems(
        position: Int,
        newItems: List<PortalBannerModel>,
    ) {
        // position must lie between 0 and models.size, or addAll throws IndexOutOfBoundsException.
        // For example, with models holding only the skeleton, insertItems(0, [a, b]) gives [a, b,
        // skeleton].
        this.models.addAll(position, newItems)
        // No range notification is sent, so the whole list is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StateViewHolder<PortalBannerModel> {
        // view type 0 is a loaded banner, anything else a skeleton
        return when (viewType) {
            0 ->
                BannerViewHolder(
                    CardImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            else -> SkeletonViewHolder(
                ShimmerBinding4
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ).root,
            )
        }
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<PortalBannerModel>,
        position: Int,
    ) {
        holder.bind(models[position], position, onClick)
    }

    inner class BannerViewHolder(
        private val binding: CardImageBinding,
    ) : StateViewHolder<PortalBannerModel>(binding.root) {
        override fun bind(
            model: PortalBannerModel,
            position: Int,
            listener: (Int, PortalBannerModel) -> Unit,
        ) {
            // The image comes from models[position], not the model argument. Both refer to the
            // same entry when called from onBindViewHolder. Glide decodes it at 735 by 368 pixels,
            // shows no placeholder drawable, and cross-fades it in over 200 ms.
            Glide
                .with(context)
                .load(models[position].image)
                .override(
                    735,
                    368,
                ).placeholder(null)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.imageView)

            // The adapter's onClick is called, not the listener argument. models[position] is read
            // when the card is tapped, not when it is bound.
            binding.cardView.setOnClickListener { onClick(position, models[position]) }
            // This runs on every bind, so a recycled card gets attachPressScale again.
            ClickAnimator.attachPressScale(
                binding.cardView,
                binding.cardView,
            )
        }
    }
}
