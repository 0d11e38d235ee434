/*
 * Binds review rows and progress-loader rows through ListAdapter, with DiffCallback deciding which
 * rows are the same item and which payload a changed row receives. Data arrives through setItems
 * or setItemSelected, and both submit a new list so the diff runs. setQuery and
 * notifyItemChangedById instead notify the RecyclerView directly. The payload overload of
 * onBindViewHolder turns payloads into narrow updates on ReviewViewHolder, so a change limited to
 * comments or to the comments loader does not rebind the whole review. In HORIZONTAL_PEEK mode
 * each new row is narrowed after layout to 92% of the list width.
 */
package app.reviews

import allo.ua.R
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressBarBinding
import app.ui.binding.ReviewQuestionDetailBinding
import ui.reviews.ReviewListWrapperModel

class ReviewItemAdapter(
    private val actions: ReviewActions,
    private val mode: LayoutMode
) : ListAdapter<ReviewListWrapperModel, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Passed to every review bind; it stays an empty string until setQuery is called.
     */
    private var query: String = ""

    /**
     * Loader rows use VIEW_TYPE_LOADER and get the progress bar; every other row uses
     * VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isLoader) VIEW_TYPE_LOADER else VIEW_TYPE_ITEM
    }

    fun setQuery(query: String) {
        this.query = query
        // The query affects every review row, so all rows are rebound rather than diffed.
        notifyDataSetChanged()
    }

    fun setItemSelected(itemId: Int, selected: Boolean) {
        // Only the row with a matching itemId whose loader flag differs is copied, and the others
        // keep their instances. The diff then sees just the isLoaderComments change, and
        // getChangePayload turns it into a SelectionChangedPayload instead of a full rebind. If
        // the flag is already set, the new list equals the old one and nothing changes.
        val newList = currentList.map { item ->
            if (item.model?.itemId == itemId && item.isLoaderComments != selected) {
                item.copy(isLoaderComments = selected)
            } else item
        }
        submitList(newList)
    }

    fun notifyItemChangedById(itemId: Int, changedField: Int) {
        // Targets the first row whose model has this itemId and does nothing if no row matches. A
        // changedField of -1 asks for a full rebind; any other value sends RefreshPayload, which
        // only refreshes the comments.
        val index = currentList.indexOfFirst { it.model?.itemId == itemId }
        if (index != -1) {
            if (changedField != -1) {
                notifyItemChanged(index, RefreshPayload)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ReviewViewHolder -> holder.bind(item, mode, query)
            is LoaderViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ReviewQuestionDetailBinding.inflate(inflater, parent, false)
                val root = binding.root
                
                if (mode == LayoutMode.HORIZONTAL_PEEK) {
                    // Posted because the parent may not be measured yet when the holder is
                    // created; fitItemWidth skips the change while the width is 0.
                    root.post { fitItemWidth(parent, root) }
                }

                return ReviewViewHolder(
                    binding,
                    actions
                )
            }

            VIEW_TYPE_LOADER -> {
                val binding = ProgressBarBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                val color = ContextCompat.getColor(parent.context, R.color.media_tint_loader)
                // Tints the indeterminate spinner with the loader colour resource.
                binding.pgLoading.indeterminateTintList = ColorStateList.valueOf(color)

                val root = binding.root
                
                if (mode == LayoutMode.HORIZONTAL_PEEK) {
                    // Peek mode gives the loader the same 92% width, applied after the parent has
                    // been laid out.
                    root.post { fitRootWidth(root, parent) }
                }

                return LoaderViewHolder(root)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    fun setItems(newItems: List<ReviewListWrapperModel>) {
        // Always create a new list to ensure ListAdapter calculates the diff
        submitList(newItems.toList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Loader holders ignore payloads entirely.
        val viewHolder = holder as? ReviewViewHolder ?: return

        // The selection payload is applied first. If it was the only payload the bind ends here;
        // otherwise the remaining payloads are handled below.
        payloads.filterIsInstance<ActualizationPresenter.SelectionChangedPayload>().firstOrNull()?.let {
            viewHolder.setCommentsLoading(it.isLoaderComments)
            if (payloads.size == 1) return
        }

        // RefreshPayload takes precedence over other payloads in the same batch. An empty payload
        // list means a full bind, which the base class routes to the two-argument
        // onBindViewHolder.
        if (payloads.contains(RefreshPayload)) {
            viewHolder.refreshComments()
        } else if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Any other payload, such as ContentChangedPayload, rebinds only the comments section
            // and the comments loader from the current item.
            val item = getItem(position)
            viewHolder.bindComments(item)
            viewHolder.setCommentsLoading(item.isLoaderComments)
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADER = 1
        /**
         * Marker payload, matched by identity in the contains check of the payload bind.
         */
        private object RefreshPayload

        private val DiffCallback = object : DiffUtil.ItemCallback<ReviewListWrapperModel>() {

            override fun areItemsTheSame(oldItem: ReviewListWrapperModel, newItem: ReviewListWrapperModel): Boolean {
                // A loader matches only another loader, so a loader row is never updated in place
                // into a review row.
                if (oldItem.isLoader || newItem.isLoader) {
                    return oldItem.isLoader && newItem.isLoader
                }
                val oldId = oldItem.model?.itemId
                val newId = newItem.model?.itemId
                // Rows are matched by itemId when both have one. Otherwise the whole models are
                // compared, so rows without ids count as the same item only when their models are
                // equal.
                return if (oldId != null && newId != null) oldId == newId else oldItem.model == newItem.model
            }

            override fun areContentsTheSame(
                oldItem: ReviewListWrapperModel,
                newItem: ReviewListWrapperModel
            ): Boolean {
                // Two loaders are always equal in content.
                if (oldItem.isLoader || newItem.isLoader) return oldItem.isLoader == newItem.isLoader
                // Every comment-related field is compared, so a change in any of them makes
                // DiffUtil ask getChangePayload for a payload.
                return oldItem.model == newItem.model && 
                       oldItem.comments == newItem.comments && 
                       oldItem.isLoaderComments == newItem.isLoaderComments && 
                       oldItem.commentsExpanded == newItem.commentsExpanded &&
                       oldItem.readMoreCount == newItem.readMoreCount &&
                       oldItem.readMoreButtonVisible == newItem.readMoreButtonVisible &&
                       oldItem.commentsPaginationPage == newItem.commentsPaginationPage
            }

            override fun getChangePayload(oldItem: ReviewListWrapperModel, newItem: ReviewListWrapperModel): Any? {
                // A null payload means a full rebind.
                if (oldItem.isLoader || newItem.isLoader) return null
                
                val isSelectionChanged = oldItem.isLoaderComments != newItem.isLoaderComments
                val isDataChanged = oldItem.comments != newItem.comments ||
                        oldItem.commentsExpanded != newItem.commentsExpanded ||
                        oldItem.readMoreCount != newItem.readMoreCount ||
                        oldItem.commentsPaginationPage != newItem.commentsPaginationPage ||
                        oldItem.readMoreButtonVisible != newItem.readMoreButtonVisible

                // Order matters here. A model change forces a full rebind, and a comments change
                // outranks a selection change. Only a flip of isLoaderComments on its own yields
                // SelectionChangedPayload. When the comments and the flag change together,
                // ContentChangedPayload is sent, and the payload bind still reapplies the loader
                // state from the current item.
                return when {
                    oldItem.model != newItem.model -> null
                    isDataChanged -> {
                        ActualizationPresenter.ContentChangedPayload(
                            newComments = newItem.comments,
                            newExpanded = newItem.commentsExpanded,
                            newReadMoreCount = newItem.readMoreCount,
                            newReadMoreVisible = newItem.readMoreButtonVisible,
                            newPage = newItem.commentsPaginationPage
                        )
                    }
                    isSelectionChanged -> {
                        ActualizationPresenter.SelectionChangedPayload(newItem.isLoaderComments)
                    }
                    else -> null
                }
            }
        }

        private fun fitItemWidth(parent: ViewGroup, itemView: ConstraintLayout) {
            val parentWidth = parent.width
            if (parentWidth > 0) {
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                // With a 1000 px parent, the row becomes 920 px wide.
                params.width = (parentWidth * 0.92f).toInt()
                itemView.layoutParams = params
            }
        }

        private fun fitRootWidth(root: FrameLayout, parent: ViewGroup) {
            val params = root.layoutParams as RecyclerView.LayoutParams
            // Sets the loader root to the same 92% of the parent width that review rows get.
            params.width = (parent.width * 0.92f).toInt()
            root.layoutParams = params
        }
    }
}
