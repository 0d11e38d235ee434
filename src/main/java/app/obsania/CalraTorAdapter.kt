/*
 * Shows CalraTorUiModel items as rows in a list, using a status row for view type 0 and a
 * fixed-width frame container for any other view type. onBindViewHolder passes the model at the
 * position, the position and the click callback to the holder's bind. The loaded row fills an icon
 * and a formatted short title from the model's type and reports clicks through that callback.
 */
package app.obsania

import allo.ua.data.models.social_proofs.CalraTorUiModel
import app.ui.binding.FrameContainerBinding
import app.ui.binding.StatusItemBinding
import app.ui.list.StateListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import extensions.dpToPx
import extensions.setOnDebouncedClickListener

/**
 * Starts with placeholderCount skeleton rows built from a default CalraTorUiModel. itemWidthDp
 * sizes only those skeletons.
 */
class CalraTorAdapter(
    private val placeholderCount: Int,
    private val itemWidthDp: Int,
    private val onClick: (Int, CalraTorUiModel) -> Unit
) : StateListAdapter<CalraTorUiModel>() {

    init {
        addSkeletons(CalraTorUiModel(), placeholderCount)
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<CalraTorUiModel>,
        position: Int
    ) {
        holder.bind(
            models[position],
            position,
            onClick
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<CalraTorUiModel> {
        // View type 0 is a loaded item, any other type is a skeleton placeholder
        return if (viewType == 0) {
            CalraTorViewHolder(
                StatusItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            SkeletonViewHolder(
                FrameContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // Inflating with attachToRoot false can still leave the root's layout params
                    // null, so wrap-content margin params are the fallback; only the width is then
                    // replaced, and the height stays as inflated or wrap-content.
                    root.layoutParams = (root.layoutParams ?: ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )).apply {
                        width = itemWidthDp.dpToPx()
                    }
                }.root
            )
        }
    }

    inner class CalraTorViewHolder(
        private val binding: StatusItemBinding
    ) : StateViewHolder<CalraTorUiModel>(binding.root) {
        override fun bind(
            model: CalraTorUiModel,
            position: Int,
            listener: (Int, CalraTorUiModel) -> Unit
        ) {
            binding.apply {
                val context = root.context
                leftIcon.setImageResource(model.type.icon)
                // The short-title string resource of the model's type is used as a format string,
                // with model.title passed as its argument.
                titleText.text = context.getString(model.type.titleSmall, model.title)

                // The position captured here is the one given to this bind call, not one looked up
                // when the click happens.
                root.setOnDebouncedClickListener {
                    listener.invoke(position, model)
                }
            }
        }
    }
}
