/*
 * Shows catalog entries in a list that switches between shimmer placeholder rows and real rows,
 * based on one adapter-wide state string rather than on each item. On construction, loadSkeleton
 * fills the model list with skeletonCount placeholder models and sets that state. While the state
 * is set, getItemViewType returns 1 and onCreateViewHolder builds SkeletonViewHolder rows; any
 * other state gives type 0 and CatalogItemViewHolder rows. onBindViewHolder hands each model, its
 * position and the click callback to the holder's bind.
 */
package catalog

import allo.ua.data.room.model.CatalogModel
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ShapeImageRowBinding
import app.ui.binding.ShimmerLoadingBinding2
import app.ui.list.StateListAdapter
import com.bumptech.glide.Glide
import extensions.setOnDebouncedClickListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CatalogAdapter(
    private val onItemClick: (Int, CatalogModel) -> Unit,
    private val skeletonCount: Int
) : StateListAdapter<CatalogModel>() {

    init { loadSkeleton() }

    /**
     * Every row gets the same type: all are placeholders while the state is "sceleton", and all
     * are real rows otherwise.
     */
    override fun getItemViewType(position: Int): Int = if (state == "sceleton") 1 else 0

    fun loadSkeleton() {
        state = "sceleton"
        // Clearing first makes the placeholders replace any loaded models instead of adding to
        // them, so a skeletonCount of 6 gives exactly 6 rows.
        models.clear()
        addSkeletons(CatalogModel(0L), skeletonCount)
    }

    override fun onBindViewHolder(holder: StateListAdapter.StateViewHolder<CatalogModel>, position: Int) {
        holder.bind(models[position], position, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateListAdapter.StateViewHolder<CatalogModel> {
        return when (viewType) {
            // Only type 0 gets the real row layout; any other value, including 1, gets the shimmer
            // layout.
            0 -> CatalogItemViewHolder(
                ShapeImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                models
            )
            else -> SkeletonViewHolder(
                ShimmerLoadingBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
                models
            )
        }
    }

    inner class CatalogItemViewHolder(
        private val binding: ShapeImageRowBinding,
        private val items: MutableList<CatalogModel>,
    ) : StateListAdapter.StateViewHolder<CatalogModel>(binding.root) {
        override fun bind(
            data: CatalogModel,
            position: Int,
            action: (Int, CatalogModel) -> Unit,
        ) {
            val context = binding.root.context
            // A missing name shows as empty text.
            binding.titleText.text = data.name ?: ""
            Glide.with(context)
                .load(data.imageMobile)
                .placeholder(null)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.shapeImage)

            // The click reports the position and model captured at this bind, so a recycled holder
            // gets a new listener each time it is rebound.
            binding.container.setOnDebouncedClickListener { action(position, data) }
        }
    }

    inner class SkeletonViewHolder(
        private val binding: ShimmerLoadingBinding2,
        private val items: MutableList<CatalogModel>,
    ) : StateListAdapter.StateViewHolder<CatalogModel>(binding.root) {
        /**
         * Placeholder rows need no data, so bind leaves the shimmer layout as inflated.
         */
        override fun bind(
            data: CatalogModel,
            position: Int,
            action: (Int, CatalogModel) -> Unit,
        ) {
        }
    }
}
