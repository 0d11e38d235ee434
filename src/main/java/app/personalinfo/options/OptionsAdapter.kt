/*
 * Feeds a RecyclerView with option rows for the personal info screens and switches between a
 * shimmer placeholder list and real rows. The adapter's state string sets the view type for every
 * row at once, so placeholders and options replace each other instead of mixing. Option rows check
 * the adapter's selected map to draw their selected mark. Both holder types pick their rounded
 * background and divider from their position in the models list, so the rows render as one grouped
 * card. Clicks pass the position and model to the owner's onClick callback.
 */
package app.personalinfo.options

import allo.ua.data.models.personal_info.OptionInfoModel
import allo.ua.ui.profile.personal_info.view.PersonalInfoSpinnerView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.ShimmerSkeletonBinding
import app.ui.list.StateListAdapter
import extensions.setGone
import extensions.setVisible

internal class OptionsAdapter(
    private val onClick: (Int, OptionInfoModel) -> Unit,
) : StateListAdapter<OptionInfoModel>() {

    /**
     * Rows compare each option's optionVal against these keys to decide whether they are drawn
     * selected. A replaced map shows only on rows that are bound again.
     */
    private var selectedItems: HashMap<Long, String> = hashMapOf()

    init {
        // A fresh adapter shows shimmer rows until the owner supplies options.
        showSkeleton()
    }

    // Skeleton rows use view type 1, option rows view type 0
    override fun getItemViewType(position: Int): Int {
        // The type depends only on the state and never on the position, so one list never mixes
        // skeleton rows and option rows.
        return if (state == "sceleton") 1 else 0
    }

    fun showSkeleton() {
        state = "sceleton"
        // Clearing first keeps earlier options from sitting beside the placeholders; seven
        // placeholder models are then requested through addSkeletons.
        models.clear()
        addSkeletons(OptionInfoModel(), 7)
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<OptionInfoModel>,
        position: Int
    ) {
        holder.bind(models[position], position, onClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<OptionInfoModel> {
        return if (viewType == 0) {
            val view = PersonalInfoSpinnerView.PersonalInfoSpinnerItemView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // bind reads the adapter's field, not this constructor map, so a later
            // setSelectedItems call still reaches recycled holders.
            SpinnerItemHolder(view, models, selectedItems)
        } else {
            val itemBinding = ShimmerSkeletonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            DividerItemHolder(itemBinding, models)
        }
    }

    fun setSelectedItems(selectedItems: HashMap<Long, String>) {
        this.selectedItems = selectedItems
    }

    internal inner class SpinnerItemHolder(
        private val item: PersonalInfoSpinnerView.PersonalInfoSpinnerItemView,
        private val items: List<OptionInfoModel>,
        private val selectedItems: HashMap<Long, String>,
    ) : StateViewHolder<OptionInfoModel>(item) {

        /**
         * With three rows, position 0 gets the top-rounded shape with a divider, position 1 the
         * plain shape with a divider, and position 2 the bottom-rounded shape without one. A
         * single row needs both rounded ends and no divider, so the size check must come before
         * the position checks.
         */
        private fun updateBackground(position: Int) {
            val drawableRes = when {
                items.size == 1 -> {
                    item.setDividerVisible(false)
                    R.drawable.rounded_top_bottom_10dp
                }

                position == 0 -> {
                    item.setDividerVisible(true)
                    R.drawable.rounded_top_10dp
                }

                position == items.size - 1 -> {
                    item.setDividerVisible(false)
                    R.drawable.rounded_bottom_10dp
                }

                else -> {
                    item.setDividerVisible(true)
                    R.drawable.rounded_item
                }
            }
            item.setBackground(drawableRes)
        }

        override fun bind(
            model: OptionInfoModel,
            position: Int,
            listener: (Int, OptionInfoModel) -> Unit
        ) {
            item.setData(model)
            item.setItemSelected(this@OptionsAdapter.selectedItems.containsKey(model.optionVal))
            item.setClickListener {
                listener.invoke(position, model)
            }
            updateBackground(position)
        }
    }

    internal inner class DividerItemHolder(
        private val item: ShimmerSkeletonBinding,
        private val items: List<OptionInfoModel>
    ) : StateViewHolder<OptionInfoModel>(item.root) {

        /**
         * Applies the same shape rules as option rows, with topView in place of the divider, so
         * the placeholders look like the card they precede.
         */
        private fun updateDivider(position: Int) {
            val id = when {
                items.size == 1 -> {
                    item.topView.setGone()
                    R.drawable.rounded_top_bottom_10dp
                }

                position == 0 -> {
                    item.topView.setVisible()
                    R.drawable.rounded_top_10dp
                }

                position == items.size - 1 -> {
                    item.topView.setGone()
                    R.drawable.rounded_bottom_10dp
                }

                else -> {
                    item.topView.setVisible()
                    R.drawable.rounded_item
                }
            }

            val drawable =
                ContextCompat.getDrawable(item.root.context, id)
            item.container.background = drawable
        }

        override fun bind(
            model: OptionInfoModel,
            position: Int,
            listener: (Int, OptionInfoModel) -> Unit
        ) {
            // Placeholders carry no data, so only the shape is set and the listener is ignored.
            updateDivider(position)
        }

    }
}
