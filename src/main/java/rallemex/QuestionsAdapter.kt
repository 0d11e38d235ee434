/*
 * Shows questions in a RecyclerView using three row kinds: question rows, a loading footer row and
 * placeholder rows. At construction the model list is seeded with placeholders. The fragment later
 * appends pages through the base class, adds or removes a loader row while later pages load, and
 * clears the list when nothing was found. Question rows and placeholder rows pick their background
 * by position: the first row gets a rounded top, the last row a rounded bottom and the rest a flat
 * colour. That styling relies on models.size matching the shown rows at bind time. Clicks on a
 * question row go to the onClick passed in.
 */
package rallemex

import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.ui.reviews_questions_new.account_questions.QuestionItem
import allo.ua.ui.reviews_questions_new.account_questions.QuestionStatus
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.ProgressBarBinding
import app.ui.binding.ShapeableImageBinding
import app.ui.binding.ShimmerListBinding3
import app.ui.list.StateListAdapter
import app.logging.Logger
import com.bumptech.glide.Glide
import extensions.setBackgroundColorRes
import extensions.setOnDebouncedClickListener

/**
 * onClick receives the bound position and wrapped item; skeletonCount is handed to addSkeletons
 * when the placeholders are seeded.
 */
class QuestionsAdapter(
    private val onClick: (position: Int, item: WrapperModel<QuestionItem>) -> Unit,
    private val skeletonCount: Int
) : StateListAdapter<WrapperModel<QuestionItem>>() {

    init {
        // Seeded in init so the list has rows to show before the first page arrives.
        addPlaceholders()
    }

    private fun addPlaceholders() {
        // The leading placeholder is marked isSelected, and skeletonCount more follow through
        // addSkeletons; the fragment passes 8.
        models.add(WrapperModel(QuestionItem()).apply {
            isSelected = true
        })
        addSkeletons(WrapperModel(QuestionItem()), skeletonCount)
    }

    // 1: skeleton placeholder, 2: loading footer, 0: question
    override fun getItemViewType(position: Int): Int {
        // While state equals "sceleton", every position maps to type 1 whatever its model holds;
        // otherwise loader models get type 2 and all others type 0.
        return when {
            state == "sceleton" -> 1
            models[position].isLoader -> 2
            else -> 0
        }
    }

    fun showLoader() {
        // The loader goes at the end, so the insert is notified at the new last index; with 20
        // rows it lands at index 20.
        models.add(WrapperModel(QuestionItem()).apply { isLoader = true })
        notifyItemInserted(itemCount - 1)
    }

    fun clearItems() {
        // A full refresh is used because every row, placeholders included, is gone.
        models.clear()
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(
        holder: StateViewHolder<WrapperModel<QuestionItem>>,
        i: Int
    ) {
        // Each holder is given the adapter-level onClick as its listener.
        holder.bind(models[i], i, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): StateViewHolder<WrapperModel<QuestionItem>> {
        // i is the view type chosen in getItemViewType, not a position.
        return when (i) {
            0 -> {
                val binding = ShapeableImageBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                QuestionViewHolder(binding)
            }
            2 -> {
                val binding = ProgressBarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.root.setBackgroundColorRes(R.color.colorFrAlto)
                SkeletonViewHolder(binding.root)
            }
            else -> {
                // Type 1 and any other unmatched type use the shimmer layout.
                val binding = ShimmerListBinding3
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                DividerViewHolder(binding)
            }
        }
    }

    inner class DividerViewHolder(
        private val binding: ShimmerListBinding3
    ) : StateViewHolder<WrapperModel<QuestionItem>>(binding.root) {

        private val context = binding.root.context

        override fun bind(
            wrapperModel: WrapperModel<QuestionItem>,
            position: Int,
            listener: (position: Int, item: WrapperModel<QuestionItem>) -> Unit
        ) {
            // With a single row, position 0 matches first, so only the top rounding is applied.
            if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.bg_rounded_8_top_white)
            } else if (position == models.size - 1) {
                binding.root.setBackgroundResource(R.drawable.bg_rounded_8_down_orbit)
            } else {
                binding.root.background = null
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorOrbit))
            }
            // The separator is hidden only above the first row.
            val dividerVisible = position != 0
            binding.separator.isVisible = dividerVisible
        }
    }


    inner class QuestionViewHolder(
        private val binding: ShapeableImageBinding,
    ) : StateViewHolder<WrapperModel<QuestionItem>>(binding.root) {

        private val context = binding.root.context

        override fun bind(
            wrapperModel: WrapperModel<QuestionItem>,
            position: Int,
            listener: (position: Int, item: WrapperModel<QuestionItem>) -> Unit
        ) {

            // Same position rule as the placeholder rows, and viewA also gets a frame matching the
            // row's place.
            if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.bg_rounded_8_top_white)
                binding.viewA.setBackgroundResource(R.drawable.bg_binder_frame_dark_8)
            } else if (position == models.size - 1) {
                binding.root.setBackgroundResource(R.drawable.bg_rounded_8_down_orbit)
                binding.viewA.setBackgroundResource(R.drawable.bg_binder_frame_dark_9)
            } else {
                binding.root.background = null
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorOrbit))
                binding.viewA.setBackgroundResource(R.drawable.bg_binder_frame_dark_3)
            }


            val dividerVisible = position != 0
            binding.viewB.isVisible = dividerVisible

            val data = wrapperModel.item

            // Glide loads the product image into shapeImage using the holder's context.
            Glide.with(context)
                .load(data.product.image)
                .into(binding.shapeImage)

            binding.textC.text = data.product.name

            // Each status branch sets both the textA label and the textC colour, so a recycled
            // holder never keeps the previous row's look.
            applyStatus(data.getQuestionStatus())

            // The click captures the position at bind time and calls the adapter's onClick rather
            // than the listener parameter.
            binding.viewA.setOnDebouncedClickListener {
                onClick.invoke(position, wrapperModel)
            }
        }

        private fun applyStatus(status: QuestionStatus) {
            when (status) {

                QuestionStatus.PENDING -> {
                    binding.textA.apply {
                        setBackgroundColorRes(R.color.colorMedium)
                        text = context.getString(R.string.label_under_moderation)
                        isVisible = true
                    }
                    binding.textC.setTextColor(ContextCompat.getColor(context, R.color.colorMineShaft))
                }

                QuestionStatus.NOT_APPROVED -> {
                    binding.textA.apply {
                        setBackgroundColorRes(R.color.colorAppleBlossom)
                        text = context.getString(R.string.label_no_approved)
                        isVisible = true
                    }
                    binding.textC.setTextColor(ContextCompat.getColor(context, R.color.colorPalePink))
                }

                // Approved and unknown questions show no status label.
                QuestionStatus.APPROVED,
                QuestionStatus.UNKNOWN -> {
                    binding.textA.isVisible = false
                    binding.textC.setTextColor(ContextCompat.getColor(context, R.color.colorMineShaft))
                }
            }
        }
    }

    fun removeLoader() {
        // If the loader is last, it is removed and the removal is notified at itemCount, which
        // after removal equals the loader's former index. Otherwise the first loader anywhere is
        // removed with a full refresh, and if there is none nothing happens. On an empty list
        // last() throws NoSuchElementException, which is caught and logged.
        try {
            if (!models.last().isLoader) {
                models.firstOrNull { it.isLoader }?.let {
                    models.remove(it)
                    notifyDataSetChanged()
                }
            } else {
                models.removeAt(itemCount - 1)
                notifyItemRemoved(itemCount)
            }
        } catch (ex: Exception) {
            Logger.logThrowable(ex)
        }
    }
}
