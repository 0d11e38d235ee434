/*
 * Lists additional personal-info fields in a RecyclerView on top of StateListAdapter. While state
 * is "sceleton" it shows nine shimmer placeholders. After that, each model is bound either as a
 * spinner row (boolean and select types) or as a plain item row. Each holder reports user actions
 * through the listener with a numeric code, and it hides or shows its row from the model's
 * dependVisibilityModel. setListener must run before the first bind, because onBindViewHolder
 * reads the lateinit listener.
 */
package personalinfo

import allo.ua.R
import allo.ua.data.models.personal_info.AdditionalPersonalInfoModel
import allo.ua.ui.profile.personal_info.view.ItemPersonalInfoView
import allo.ua.ui.profile.personal_info.view.PersonalInfoSpinnerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerBinding
import app.ui.list.StateListAdapter
import extensions.dpToPx
import extensions.setGone
import extensions.setVisible

class PersonalInfoAdapter(
) : StateListAdapter<AdditionalPersonalInfoModel>() {

    init {
        // Nine empty models act as placeholders until real data and a new state replace them.
        addSkeletons(AdditionalPersonalInfoModel(), 9)
    }

    private val typeLimits = hashMapOf<String, Pair<Long, Long?>>(
        Pair(
            "work_or_study", Pair(
                131834,
                null
            )
        ),
        Pair(
            "have_kids", Pair(
                1,
                null
            )
        )
    )

    /**
     * Passed to every holder on bind; reading it before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: (Int, AdditionalPersonalInfoModel) -> Unit

    // 1: skeleton, 0: boolean/select field, 3: any other field
    override fun getItemViewType(position: Int): Int {
        return when {
            // State is checked before the model, so during loading every position is type 1
            // whatever its model's type is.
            state == "sceleton" -> 1
            // For example, type "text" gives 3 and "select" gives 0.
            models[position].type != "boolean" && models[position].type != "select" -> 3
            else -> 0
        }
    }

    override fun onBindViewHolder(
        holder: StateListAdapter.StateViewHolder<AdditionalPersonalInfoModel>,
        position: Int,
    ) {
        holder.bind(models[position], position, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StateListAdapter.StateViewHolder<AdditionalPersonalInfoModel> {
        // Type 1, and any type other than 0 or 3, falls through to the skeleton holder.
        return when (viewType) {

            0 -> {
                SpinnerViewHolder(
                    PersonalInfoSpinnerView(parent.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setColors(
                            R.color.screenBg,
                            R.color.colorFont,
                        )
                    }
                )
            }
            3 -> {
                ItemViewHolder(
                    ItemPersonalInfoView(parent.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setViewBg(
                            R.color.screenBg
                        )
                    }
                )
            }

            else -> SkeletonViewHolder(
                ShimmerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    (root.layoutParams as RecyclerView.LayoutParams).topMargin = 24.dpToPx()
                }.root
            )
        }
    }

    fun setListener(listener: (Int, AdditionalPersonalInfoModel) -> Unit) {
        this.listener = listener
    }

    inner class SpinnerViewHolder(
        private val view: PersonalInfoSpinnerView,
    ) : StateListAdapter.StateViewHolder<AdditionalPersonalInfoModel>(view) {

        override fun bind(
            model: AdditionalPersonalInfoModel,
            position: Int,
            listener: (Int, AdditionalPersonalInfoModel) -> Unit,
        ) {
            applyVisibility(model)

            view.apply {
                setData(model)
                // 109: value of a spinner field changed
                setChangeListener {
                    listener.invoke(109, model)
                }
            }
        }

        /**
         * A row collapses only when the model is a slave in its dependVisibilityModel and that
         * slave is not visible. With no dependency, or when the model is not a slave, the row
         * expands.
         */
        private fun applyVisibility(data: AdditionalPersonalInfoModel) {
            data.dependVisibilityModel?.let { visibility ->
                if (visibility.isSlave(data.code)) {
                    if (visibility.isSlaveVisible()) expand()
                    else collapse()
                } else {
                    expand()
                }
            } ?: expand()
        }

        private fun expand() {
            // Holders are recycled, so fresh params are set on every expand to undo an earlier 0x0
            // collapse.
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemView.setVisible()
            (view.binding.root.layoutParams as FrameLayout.LayoutParams).topMargin = 24.dpToPx()

        }

        private fun collapse() {
            // Size 0x0, GONE and zero top margin together make the row take no space in the list.
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.setGone()
            (view.binding.root.layoutParams as FrameLayout.LayoutParams).topMargin = 0


        }


    }

    inner class ItemViewHolder(
        private val view: ItemPersonalInfoView,
    ) : StateListAdapter.StateViewHolder<AdditionalPersonalInfoModel>(view) {

        override fun bind(
            model: AdditionalPersonalInfoModel,
            position: Int,
            listener: (Int, AdditionalPersonalInfoModel) -> Unit,
        ) {

            applyVisibility(model)
            // Built first, because the extension needs the view's context as its receiver.
            val description = view.context.getDescription(model)


            view.apply {
                setTitle(model.title)
                setDescription(description)
                setImage(model.icon)
                // 119: item field clicked
                setClickListener {
                    listener.invoke(119, model)
                }
            }

        }

        /**
         * With an empty map the result is null, and with one entry it is that entry's value. With
         * more entries, the first selected key's label is formatted with the map size minus one.
         * For example, 4 entries with value ["a"] mapped to "X" gives the string with "X" and 3.
         * If value is empty or its first key is not in the map, the result is null.
         */
        private fun Context.getDescription(data: AdditionalPersonalInfoModel): String? {
            return if (data.valuesMap.isEmpty()) null else if (data.valuesMap.size == 1) data.valuesMap.values.single()
            else {
                if (data.value.isNotEmpty()) data.valuesMap[data.value.first()]?.let {
                    getString(
                        R.string.item_selected_binded,
                        it,
                        data.valuesMap.size.minus(1)
                    )
                } else null
            }
        }

        /**
         * Uses the same slave-visibility rules as the spinner holder, so both row kinds hide and
         * show alike.
         */
        private fun applyVisibility(data: AdditionalPersonalInfoModel) {
            data.dependVisibilityModel?.let { visibility ->
                if (visibility.isSlave(data.code)) {
                    if (visibility.isSlaveVisible()) expand()
                    else collapse()
                } else {
                    expand()
                }
            } ?: expand()
        }

        private fun expand() {
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemView.setVisible()
            (view.binding.root.layoutParams as FrameLayout.LayoutParams).topMargin = 24.dpToPx()

        }

        /**
         * Must stay the mirror of expand, because a recycled holder may be bound next to a visible
         * model.
         */
        private fun collapse() {
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.setGone()
            (view.binding.root.layoutParams as FrameLayout.LayoutParams).topMargin = 0

        }

    }
}
