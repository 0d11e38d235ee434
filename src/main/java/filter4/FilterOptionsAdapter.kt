/*
 * Shows filter options as rows with a name, an image and an active state, or as shimmer
 * placeholders while loading. A click on a row changes the model's active flag in place, redraws
 * every row and then passes the position and model to the constructor's callback. The active and
 * inactive text colors start as plain red and black. They are replaced with resource colors only
 * once the adapter is attached to a RecyclerView.
 */
package filter4

import app.ui.list.StateListAdapter
import allo.ua.R
import allo.ua.data.models.filter.FilterOptionModel
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.ShimmerItemBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class FilterOptionsAdapter(
    private val listener: (pos: Int, model: FilterOptionModel)-> Unit
): StateListAdapter<FilterOptionModel>() {

    inner class FilterOptionViewHolder(
        private val binding: ImageTextRowBinding
    ): StateViewHolder<FilterOptionModel>(binding.root) {
        override fun bind(
            model: FilterOptionModel,
            position: Int,
            listener: (Int, FilterOptionModel) -> Unit
        ) {
            binding.titleView.text = model.name
            // Active options get the active color and show the bottom and right images. Inactive
            // ones hide both with gone, so they take no space in the row.
            val textColor = when(model.active) {
                true -> activeColor
                false -> inactiveColor
            }
            binding.titleView.setTextColor(textColor)
            (Glide.with(binding.imageTop.context)
                .load(model.image)
                .placeholder(R.drawable.ic_placeholder) as RequestBuilder<*>)
                .into(binding.imageTop)
            if(model.active) {
                binding.imageBottom.setVisible()
                binding.imageRight.setVisible()
            } else {
                binding.imageBottom.setGone()
                binding.imageRight.setGone()
            }
            // A click on the row toggles the flag, while the right image only clears it. Both
            // change the shared model before refresh so the redraw already shows the new state,
            // and both report the position captured when the row was bound.
            binding.root.setOnDebouncedClickListener {
                model.active = !model.active
                refresh()
                listener(position, model)
            }
            binding.imageRight.setOnDebouncedClickListener {
                model.active = false
                refresh()
                listener(position, model)
            }
        }
    }

    private var inactiveColor = Color.BLACK
    private var activeColor = Color.RED

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        inactiveColor = ContextCompat.getColor(recyclerView.context, R.color.black_a95)
        activeColor = ContextCompat.getColor(recyclerView.context, R.color.red)
    }

    private fun refresh() {
        notifyDataSetChanged()
    }

    fun showLoading() {
        // Queues six default FilterOptionModel instances through addSkeletons.
        addSkeletons(FilterOptionModel(), 6)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<FilterOptionModel> {
        // View type 0 builds a real option row; any other type builds a shimmer skeleton holder.
        return if(viewType == 0) {
            val binding = ImageTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FilterOptionViewHolder(binding)
        } else {
            val binding = ShimmerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SkeletonViewHolder(binding.root)
        }
    }

    override fun onBindViewHolder(holder: StateViewHolder<FilterOptionModel>, position: Int) {
        // Binds the model at the adapter position from the current list and hands the
        // constructor's listener down to the holder.
        holder.bind(getModels()[position], position, listener)
    }
}
