/*
 * Shows a list of order bills in a RecyclerView on top of StateListAdapter, using three row kinds:
 * a bill row, a shimmer row and a progress-bar footer. It starts in the skeleton state with
 * skeletonCount placeholder rows, and the first appendModels call from the base class replaces
 * them with real bills. The host drives paging by calling addLoader and removeLoader around each
 * page load, and clearItems when there are no bills. Bill rows and shimmer rows pick which divider
 * groups to show from their position and the current itemCount, so the first, middle and last rows
 * look different.
 */
package app.orders3

import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.OrderBill
import allo.ua.utils.CustomFormatter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.logging.Logger
import app.ui.binding.ProfileMenuBinding2
import app.ui.binding.ProgressBarBinding
import app.ui.binding.ShimmerBinding3
import app.ui.list.StateListAdapter
import extensions.setBackgroundColorRes
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone

/**
 * onClick receives the bound row position and its wrapped bill; skeletonCount sets how many
 * placeholder rows init shows.
 */
class OrdersBillsAdapter(
    private val onClick: (Int, WrapperModel<OrderBill>) -> Unit,
    private val skeletonCount: Int,
) : StateListAdapter<WrapperModel<OrderBill>>() {

    inner class OrderViewHolder(
        private val binding: ProfileMenuBinding2,
    ) : StateViewHolder<WrapperModel<OrderBill>>(binding.root) {

        /**
         * The click handler captures the position at bind time, so an insert or removal above this
         * row leaves the old index in place until the row is rebound.
         */
        override fun bind(infoModel: WrapperModel<OrderBill>, position: Int, listener: (Int, WrapperModel<OrderBill>) -> Unit) {
            val context = binding.root.context
            val model = infoModel.item
            binding.firstRow.setOnDebouncedClickListener { listener(position, infoModel) }

            val text = buildString {
                // When orderType equals "offline", the row shows the shop label and boughtAt on
                // separate lines, followed by a trailing newline; any other type shows boughtAt
                // and magentoId on one line.
                if (model.orderType == "offline") {
                    append(context.getString(R.string.textShop))
                    append("\n")
                    append(model.boughtAt)
                    append("\n")
                } else {
                    append(model.boughtAt)
                    append(" ")
                    append(model.magentoId)
                }
            }
            binding.apply {
                fourthValueText.text = text
                // Only the first three characters of checkCreatedAt are shown; a shorter string is
                // shown whole.
                thirdValueText.text = model.checkCreatedAt.take(3)
                firstValueText.text = context.getString(R.string.uah_value, CustomFormatter.formatNumber(model.sum.toDouble()))

                updateGroupBackgrounds(position)
            }
        }

        /**
         * Chooses the visible groups by comparing position with itemCount, which also counts
         * loader and skeleton rows. With three rows, position 0 hides firstGroup and shows
         * secondGroup, position 1 shows both, and position 2 shows firstGroup and hides
         * secondGroup; a single row hides both.
         */
        private fun ProfileMenuBinding2.updateGroupBackgrounds(position: Int) {
            if (position == 0) {
                binding.firstGroup.setGone()
                binding.secondGroup.setVisibleOrGone(itemCount > 1)
            } else {
                if (itemCount == position + 1) {
                    binding.firstGroup.setVisible()
                    binding.secondGroup.setGone()
                } else {
                    binding.firstGroup.setVisible()
                    binding.secondGroup.setVisible()
                }
            }
        }
    }

    inner class LoaderViewHolder(
        private val binding: ShimmerBinding3,
    ) : StateViewHolder<WrapperModel<OrderBill>>(binding.root) {

        override fun bind(
            model: WrapperModel<OrderBill>,
            position: Int,
            listener: (Int, WrapperModel<OrderBill>) -> Unit
        ) {
            // Applies to the shimmer groups the same first, middle and last rule that bill rows
            // use for their groups.
            binding.run {
                if (position == 0) {
                    groupShimmerBan.setGone()
                    groupShimmer.setVisibleOrGone(itemCount > 1)
                } else {
                    if (itemCount == position + 1) {
                        groupShimmerBan.setVisible()
                        groupShimmer.setGone()
                    } else {
                        groupShimmerBan.setVisible()
                        groupShimmer.setVisible()
                    }
                }
            }
        }
    }

    /**
     * Fills the list with placeholders as soon as the adapter exists, so the first layout shows
     * shimmer rows before any data arrives.
     */
    init {
        showSkeletons()
    }

    // 1 - skeleton, 2 - loading footer, 0 - bill
    override fun getItemViewType(position: Int) =
        if (getState() == "sceleton")
            1
        else {
            // Outside the skeleton state, the view type comes from the model's isLoader flag, so
            // the footer item added by addLoader gets type 2.
            if (getModels()[position].isLoader) 2 else 0
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<WrapperModel<OrderBill>> {
        val holder: StateViewHolder<WrapperModel<OrderBill>>

        // Type 0 inflates the bill row, and type 2 a progress bar on the background colour with
        // nothing to bind. Any other type, including 1 in the skeleton state, gets a shimmer row.
        when (viewType) {
            0 -> {
                val binding = ProfileMenuBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = OrderViewHolder(binding)
            }

            2 -> {
                val binding = ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root.setBackgroundColorRes(R.color.background)
                holder = SkeletonViewHolder<WrapperModel<OrderBill>>(binding.root)
            }

            else -> {
                val binding = ShimmerBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = LoaderViewHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: StateViewHolder<WrapperModel<OrderBill>>, position: Int) {
        holder.bind(getModels()[position], position, onClick)
    }

    /**
     * Appends a placeholder bill flagged as loader at the end and reports a single insertion at
     * the new last index.
     */
    fun addLoader() {
        getModels().add(WrapperModel(OrderBill()).apply { isLoader = true })
        notifyItemInserted(itemCount - 1)
    }

    /**
     * A loader at the end is removed with a single removal notification; a loader found elsewhere
     * is removed with a full refresh. On an empty list, last() throws NoSuchElementException,
     * which is logged instead of propagating.
     */
    fun removeLoader() {
        try {
            if (getModels().last().isLoader) {
                val lastIndex = itemCount - 1
                getModels().removeAt(lastIndex)
                notifyItemRemoved(lastIndex)
            } else {
                val model = getModels().firstOrNull { it.isLoader }
                if (model != null) {
                    getModels().remove(model)
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    /**
     * Clears the list without notifying; addSkeletons then adds skeletonCount references to one
     * shared empty bill and issues the notification.
     */
    fun showSkeletons() {
        getModels().clear()
        addSkeletons(
            item = WrapperModel(OrderBill()),
            count = skeletonCount
        )
    }

    /**
     * Empties the list with a full refresh but leaves the state unchanged.
     */
    fun clearItems() {
        getModels().clear()
        notifyDataSetChanged()
    }
}
