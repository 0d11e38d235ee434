/*
 * Shows banner images in a RecyclerView list, with a shimmer row for any view type other than 0.
 * onBindViewHolder passes each holder its banner, its position and the adapter's onClick callback.
 * Tapping an image calls that callback with the row position and the banner.
 */
package adapters

import allo.ua.data.models.Banner
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageItemBinding2
import app.ui.binding.ShimmerBinding5
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder
import app.ui.list.StateListAdapter

class BannerAdapter(private val onClick: (Int, Banner) -> Unit) :
    StateListAdapter<Banner>() {

    init {
        // Passes an empty Banner and the number 1 to addSkeletons when the adapter is constructed.
        this.addSkeletons(Banner(), 1)
    }

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: StateViewHolder<Banner>, position: Int) {
        holder.bind(
            item = models[position],
            position = position,
            listener = onClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<Banner> {
        // View type 0 gets the image holder, and every other value gets a plain shimmer view.
        return if (viewType == 0) {
            val binding = ImageItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            BannerViewHolder(binding)
        } else {
            val binding = ShimmerBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
            SkeletonViewHolder(binding.root)
        }
    }

    inner class BannerViewHolder(private val binding: ImageItemBinding2) :
        StateViewHolder<Banner>(binding.root) {

        override fun bind(
            model: Banner,
            i: Int,
            listener: (Int, Banner) -> Unit
        ) {
            // Glide is given the application context, so the load follows the application
            // lifecycle rather than the screen's.
            Glide.with(binding.imageThumb.context.applicationContext)
                .load(model.image)
                .placeholder(null as Drawable?)
                .transition(DrawableTransitionOptions.withCrossFade(Builder(500)))
                .into(binding.imageThumb)


            // The listener is set again on every bind, so a recycled view always reports its
            // current position and banner.
            binding.imageThumb.setOnClickListener {
                listener(i, model)
            }
        }
    }
}
