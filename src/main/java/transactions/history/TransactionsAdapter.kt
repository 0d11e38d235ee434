/*
 * Renders transaction history rows in a RecyclerView with three row kinds: shimmer skeletons,
 * transaction rows and a progress-bar loader row. The constructor seeds skeleton placeholders, and
 * getItemViewType picks the row kind from the adapter state and each model's isLoader flag.
 * addLoader and removeLoader insert and drop loader marker models in the shared models list. Both
 * row holders read that same list to pick their border and divider by position. Taps on a
 * transaction row go to the onItemClick callback with the bound position and model.
 */
package transactions.history

import app.ui.list.StateListAdapter
import allo.ua.R
import allo.ua.data.models.allo_cyratec.TransactionsInfoModel
import allo.ua.data.models.common.WrapperModel
import allo.ua.utils.CustomFormatter
import allo.ua.utils.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.ProductRowBinding
import app.ui.binding.ProgressBarBinding
import app.ui.binding.ShimmerSkeletonBinding
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone
import app.logging.Logger
import app.transaction.TransactionIconMapper

class TransactionsAdapter(
    private val onItemClick: (Int, WrapperModel<TransactionsInfoModel>) -> Unit,
    private val itemsCount: Int
) : StateListAdapter<WrapperModel<TransactionsInfoModel>>() {

    init {
        // Seeds placeholders from a blank wrapped model, itemsCount of them, so the list has
        // skeleton rows before the first page arrives.
        addSkeletons(WrapperModel(TransactionsInfoModel()), itemsCount)
    }

    companion object {
        private const val SKELETON_MODE = 1
        private const val ITEM_MODE = 0
        private const val PROGRESS_BAR_MODE = 2
    }

    override fun getItemViewType(position: Int): Int {
        // While the state equals this string, every position is a skeleton, whatever the model
        // holds. Only outside that state are loader markers told apart from real rows.
        return if (state == "sceleton")
            SKELETON_MODE
        else if (models[position].isLoader) {
            PROGRESS_BAR_MODE
        } else ITEM_MODE
    }

    fun addLoader() {
        // The loader is a blank model flagged isLoader. It is appended, so with 12 rows it lands
        // at index 12 and the notify uses the new last index.
        models.add(WrapperModel(TransactionsInfoModel()).apply { isLoader = true })
        notifyItemInserted(itemCount - 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateListAdapter.StateViewHolder<WrapperModel<TransactionsInfoModel>> {
        return when (viewType) {

            // Each holder gets the adapter's live models list, not a copy, so its border logic
            // sees later inserts and removals.
            SKELETON_MODE ->
                SkeletonViewHolder(ShimmerSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false), models)

            ITEM_MODE ->
                ItemViewHolder(ProductRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), models)

            PROGRESS_BAR_MODE ->
                StateListAdapter.SimpleViewHolder<WrapperModel<TransactionsInfoModel>>(
                    ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                )

            else -> {
                // Unknown view types fall back to a skeleton row rather than failing.
                SkeletonViewHolder(ShimmerSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false), models)
            }
        }
    }

    fun removeLoader() {
        try {
            // On an empty list last() throws NoSuchElementException, which the catch below logs,
            // so removing a loader from an empty list does nothing visible.
            if (models.last().isLoader) {
                models.removeAt(itemCount - 1)
                // Both indices come from itemCount, one read before and one after the removal.
                // With 13 rows, index 12 is removed, and position 12 is notified once the count
                // drops to 12.
                notifyItemRemoved(itemCount)
            } else {
                // A loader that is no longer last, because rows were appended after it, is found
                // by search. Only the first match is removed, and the whole list is refreshed.
                val model = models.firstOrNull { it.isLoader }
                if (model != null) {
                    models.remove(model)
                    notifyDataSetChanged()
                }
            }
        }catch (ex : Exception){
            Logger.logThrowable(ex)
        }
    }

    override fun onBindViewHolder(
        holder: StateListAdapter.StateViewHolder<WrapperModel<TransactionsInfoModel>>,
        position: Int
    ) {
        // Every holder receives the same model, position and click callback. Skeleton holders use
        // only the position.
        holder.bind(models[position], position, onItemClick)
    }

    inner class ItemViewHolder(
        private val binding: ProductRowBinding,
        private val items: List<WrapperModel<TransactionsInfoModel>>
    ) : StateListAdapter.StateViewHolder<WrapperModel<TransactionsInfoModel>>(binding.root) {

        override fun bind(
            model: WrapperModel<TransactionsInfoModel>,
            position: Int,
            listener: (Int, WrapperModel<TransactionsInfoModel>) -> Unit
        ) {
            val context = binding.root.context
            val item = model.item

            // The icon comes from the transaction type. The type name and the date, reformatted
            // with dots, reuse the product-row text views.
            binding.thumbnailView.setImageResource(TransactionIconMapper.getIconRes(item.type))
            binding.discountView.text = item.typeName
            binding.nameView.text =
                DateUtils.formatDate(DateUtils.parseDate(item.date), DateUtils.Formats.ddMMyyyy_Dot)

            // Each amount view is shown only for a positive value. A view reused from an earlier
            // row keeps its old text, but it stays gone when its amount is zero or less.
            binding.priceView.setVisibleOrGone(item.discount > 0)
            binding.oldPriceView.setVisibleOrGone(item.add > 0)

            if (item.discount > 0) {
                // The discount shows as a minus sign followed by the formatted amount. A trailing
                // comma is added only when a positive add amount follows in the second view. With
                // discount 50 and add 20, both views show, and the first ends in a comma.
                binding.priceView.text =
                    StringBuilder().apply {
                        append("-")
                        append(
                            context.getString(
                                R.string.number_format_full_currency_no_space_plus,
                                CustomFormatter.formatNumber(item.discount.toDouble())
                            )
                        )
                        if (item.add > 0) {
                            append(",")
                        }
                    }
            }

            if (item.add > 0) {
                binding.oldPriceView.text =
                    context.getString(R.string.number_format_full_currency_no_space_plus, CustomFormatter.formatNumber(item.add.toDouble()))
            }

            binding.frameContainer.setOnClickListener {
                // The position captured at bind time is what the listener receives, not one looked
                // up at click time.
                listener(position, model)
            }

            updateDivider(position)
        }

        private fun updateDivider(position: Int) {
            val drawableRes = when {
                // A sole row is checked first, so it gets the fully rounded border rather than the
                // first-row style. Its divider is hidden.
                items.size == 1 -> {
                    binding.dividerView.setGone()
                    R.drawable.bg_border_rounded_6
                }
                position == 0 -> {
                    binding.dividerView.setVisible()
                    R.drawable.bg_border_top_8_bottom_6
                }
                // The last row hides its divider and only rounds its bottom. Middle rows keep a
                // divider.
                position == items.size - 1 -> {
                    binding.dividerView.setGone()
                    R.drawable.bg_border_bottom_6
                }
                else -> {
                    binding.dividerView.setVisible()
                    R.drawable.bg_border_divider_6
                }
            }

            binding.contentLayout.background =
                ContextCompat.getDrawable(binding.root.context, drawableRes)
        }
    }

    inner class SkeletonViewHolder(
        private val binding: ShimmerSkeletonBinding,
        private val items: List<WrapperModel<TransactionsInfoModel>>
    ) : StateListAdapter.StateViewHolder<WrapperModel<TransactionsInfoModel>>(binding.root) {

        override fun bind(
            model: WrapperModel<TransactionsInfoModel>,
            position: Int,
            listener: (Int, WrapperModel<TransactionsInfoModel>) -> Unit
        ) {
            // The skeleton ignores the model and the listener and only shapes its border. This
            // keeps the placeholders looking like the real list.
            updateDivider(position)
        }

        private fun updateDivider(position: Int) {
            val drawableRes = when {
                // Mirrors the transaction row rules, using topView in place of the divider and
                // container in place of contentLayout.
                items.size == 1 -> {
                    binding.topView.setGone()
                    R.drawable.bg_border_rounded_6
                }
                position == 0 -> {
                    binding.topView.setVisible()
                    R.drawable.bg_border_top_8_bottom_6
                }
                position == items.size - 1 -> {
                    binding.topView.setGone()
                    R.drawable.bg_border_bottom_6
                }
                else -> {
                    binding.topView.setVisible()
                    R.drawable.bg_border_divider_6
                }
            }

            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, drawableRes)
        }
    }
}
