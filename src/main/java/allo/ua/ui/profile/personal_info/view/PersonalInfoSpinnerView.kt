/*
 * Builds a collapsible single-choice picker for one additional personal-info field. setData stores
 * the model, clears any shown rows, sets the title and icon, shows the label of the option that
 * matches the first stored value, and wires a toggle on bottomDivider when options exist.
 * Expanding adds one child row per option and marks the current one. Tapping a row rewrites the
 * model's value list to that option, collapses the list and passes the same model to the change
 * listener. Collapsing removes the rows, so rowLayout's child count serves as the open or closed
 * state.
 */
package allo.ua.ui.profile.personal_info.view

import allo.ua.R
import allo.ua.data.models.personal_info.AdditionalPersonalInfoModel
import allo.ua.data.models.personal_info.OptionInfoModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import app.ui.binding.ItemCardBinding3
import app.ui.binding.ShimmerPlaceholderBinding4
import extensions.setBackgroundColorRes
import extensions.setVisibleOrGone
import kotlin.properties.Delegates

class PersonalInfoSpinnerView : FrameLayout {

    private lateinit var data: AdditionalPersonalInfoModel
    /**
     * Holds color resource ids, not color ints. The constructor sets defaults and setColors can
     * replace them; reading either value before it is set throws.
     */
    private var tintColor by Delegates.notNull<Int>()
    private var secondaryTintColor by Delegates.notNull<Int>()

    /**
     * Must be set through setChangeListener before any option is tapped, because reading an unset
     * lateinit throws.
     */
    private lateinit var changeListener: (AdditionalPersonalInfoModel) -> Unit
    lateinit var binding: ShimmerPlaceholderBinding4

    private fun collapse() {
        // Emptying rowLayout is what marks the picker as closed, because bindToggle decides by
        // childCount.
        binding.rowLayout.removeAllViews()
        binding.contentLayout
            .setBackgroundResource(R.drawable.shape_divider)
        binding.contentLayout
            .setBackgroundColorRes(tintColor)
    }

    private fun selectCurrentOption() {
        // Only the first element of value is read. If value holds x and an option's optionVal is
        // x, that option's label is shown; an empty list leaves the description unchanged.
        if (data.value.isEmpty()) return

        val selected = data.options.find { model ->
            model.optionVal == data.value.first()
        } ?: return

        setDescription(selected)
    }

    /**
     * Besides showing the label, this rewrites value so that it holds only this option's
     * optionVal, leaving the list with a single entry.
     */
    private fun setDescription(model: OptionInfoModel) {
        data.value.clear()
        data.value.add(model.optionVal)

        setDescription(model.label)
    }

    private fun bindToggle() {
        if (data.options.isEmpty()) return

        binding.bottomDivider.setOnClickListener {
            with(binding) {
                // A non-zero child count means the rows are showing, so a tap closes them;
                // otherwise the tap builds them.
                if (rowLayout.childCount > 0) collapse()
                else expand()
            }
        }
    }

    private fun expand() {
        binding.contentLayout.setBackgroundResource(R.drawable.shape_divider_reverse)
        binding.contentLayout.setBackgroundColorRes(secondaryTintColor)

        // Read once before the rows are built, so every row is compared against the value at
        // expand time. An empty list marks no row.
        val selected = if (data.value.isEmpty()) null
        else data.value.first()

        // Animates the rows being added, over 200 ms.
        TransitionManager.beginDelayedTransition(
            binding.rowLayout,
            AutoTransition()
                .setDuration(200)
        )

        data.options.forEachIndexed { index, model ->
            val item = PersonalInfoSpinnerItemView(context).apply {
                setData(model)
                setViewBg(tintColor)
                // Inside apply, setDescription and collapse resolve to the outer picker, because
                // the row view has no such members. The listener receives the model object itself
                // after value has been changed in place, not a copy.
                setClickListener {
                    setDescription(it)
                    collapse()

                    data.value.clear()
                    data.value.add(model.optionVal)
                    changeListener.invoke(data)
                }
                setItemSelected(selected != null && model.optionVal == selected)
                // The last option has no divider below it
                setDividerVisible(index != data.options.size - 1)
            }
            binding.rowLayout.addView(item)
        }
    }

    private fun setImage(url: String) {
        // An empty URL hides the icon, but Glide is still asked to load it.
        binding.iconImage.setVisibleOrGone(url.isNotEmpty())
        Glide.with(context)
            .load(url)
            .into(binding.iconImage)
    }

    fun setSceletonVisibility(isVisible: Boolean) {
        binding.shimmerLayout.setVisibleOrGone(isVisible)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ShimmerPlaceholderBinding4
            .inflate(LayoutInflater.from(context), this, true)
        // The defaults are color resource ids, which are later passed to setBackgroundColorRes.
        tintColor = R.color.bg_color
        secondaryTintColor = R.color.colorPurple
    }

    fun setChangeListener(listener: (AdditionalPersonalInfoModel) -> Unit) {
        changeListener = listener
    }

    fun setData(data: AdditionalPersonalInfoModel) {
        this.data = data
        binding.rowLayout.removeAllViews()

        setTitle(data.title)
        setImage(data.icon)
        selectCurrentOption()
        bindToggle()
    }

    /**
     * A blank label is replaced by the placeholder and the text color is left as it was; a
     * non-blank label is shown in gray.
     */
    fun setDescription(label: String) {
        val placeholder = context.getString(R.string.tell)
        var text = label
        if (label.isNotBlank()) {
            binding.subtitleText
                .setTextColor(ContextCompat.getColor(context, R.color.gray))
        } else {
            text = placeholder
        }

        binding.subtitleText.text = text
    }

    fun setTitle(text: String) {
        // A blank title is ignored, so titleText keeps what it showed before.
        if (text.isNotBlank()) {
            binding.titleText.text = text
        }
    }

    /**
     * Both arguments are color resource ids. The primary one is applied now and is also used for
     * rows built on the next expand and by later collapses; the secondary one is used only when
     * expanding.
     */
    fun setColors(
        primaryColor: Int,
        secondaryColor: Int
    ) {
        tintColor = primaryColor
        secondaryTintColor = secondaryColor
        binding.contentLayout.setBackgroundColorRes(tintColor)
        binding.rowLayout.setBackgroundColorRes(tintColor)
    }

    /**
     * One option row with a label and an iconImage that is shown only when the row is selected.
     * topDivider acts as a separator, and taps on bottomDivider report this row's option.
     */
    class PersonalInfoSpinnerItemView : FrameLayout {
        private lateinit var data: OptionInfoModel

        lateinit var binding: ItemCardBinding3

        constructor(context: Context) : this(context, null)
        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            binding = ItemCardBinding3
                .inflate(LayoutInflater.from(context), this, true)
        }

        /**
         * Throws if called before setData, because data is lateinit.
         */
        fun getCurrentData() = data

        fun setClickListener(listener: (OptionInfoModel) -> Unit) {
            binding.bottomDivider.setOnClickListener {
                // data is read at tap time, so setData may be called after the listener is
                // attached.
                listener.invoke(data)
            }
        }

        fun setItemSelected(isSelected: Boolean) {
            binding.iconImage.setVisibleOrGone(isSelected)
        }

        fun setDividerVisible(isVisible: Boolean) {
            binding.topDivider.setVisibleOrGone(isVisible)
        }

        fun setData(data: OptionInfoModel) {
            this.data = data
            binding.label.text = data.label
        }

        /**
         * Treats the argument as a color resource, while setBackground below takes a drawable
         * resource; both act on content.
         */
        fun setViewBg(drawable: Int) {
            binding.content.setBackgroundColorRes(drawable)
        }

        fun setBackground(@DrawableRes bg: Int) {
            binding.content.setBackgroundResource(bg)
        }
    }
}
