/*
 * Binds one numeric range filter to two text inputs and a two-thumb seekbar, and keeps the three
 * in step. It works from the filter's first option. Dragging the seekbar rewrites both inputs as
 * it moves, and releasing it stores the selection on the option. Pressing Done in an input parses,
 * clamps and stores the typed value, then moves the thumbs. Both paths recompute option.active and
 * pass the model to the listener. A stored selectedMin or selectedMax of 0 counts as unset, so the
 * display falls back to the option's bounds, and precision, reset on each bind, sets both the
 * input type and the number format.
 */
package app.filter.range

import app.ui.list.BaseListAdapter
import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import android.content.ContextWrapper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.ui.binding.RangeFilterBinding
import extensions.setVisibleOrGone
import app.view.MainView

class RangeFilterViewHolder(private val binding: RangeFilterBinding) : BaseListAdapter.BaseViewHolder<FilterModel>(binding.root) {
    /**
     * Decimal places used for display and input: 0 for range_bar filters, otherwise the option's
     * own precision.
     */
    private var precision = 0
    /**
     * Time of the last bind or price vibration; the drag listener vibrates only once at least
     * debounceMillis have passed since then.
     */
    private var lastChangeTime: Long = System.currentTimeMillis()
    private val debounceMillis: Int = 100

    private fun updateTimestamp() {
        lastChangeTime = System.currentTimeMillis()
    }

    /**
     * The tag and the collapse state are set even when the filter has no options and bindFilter
     * returns early.
     */
    override fun bind(model: FilterModel, position: Int, listener: (FilterModel, Int) -> Unit) {
        binding.root.tag = model.code
        bindFilter(model, position, listener)
        bindCollapse(model)
    }

    private fun bindFilter(model: FilterModel, position: Int, listener: (FilterModel, Int) -> Unit) {
        // Only the first option is used; with none, no listeners are attached and the views keep
        // what they showed before.
        val option = model.options.firstOrNull() ?: return
        // Resetting the timestamp here stops a price vibration within the first debounce interval
        // after each bind.
        updateTimestamp()
        precision = precisionFor(model, option)
        updateInputType()
        bindEditor(binding.minInput, RangeBound.FROM, option, model, listener)
        bindEditor(binding.maxInput, RangeBound.TO, option, model, listener)

        // Text and thumb start positions use the stored selection, falling back to the option
        // bounds where the stored value is 0.
        val minDisplay = effectiveMin(option)
        val maxDisplay = effectiveMax(option)
        showMinValue(minDisplay)
        showMaxValue(maxDisplay)

        // Thumb limits come from the option bounds; the trailing apply() runs after both start
        // values are set.
        binding.rangeSeekbar.setMinValue(option.min)
        binding.rangeSeekbar.setMaxValue(option.max)
        binding.rangeSeekbar.setMinStartValue(minDisplay)
        binding.rangeSeekbar.setMaxStartValue(maxDisplay).apply()
        // Drag listener: updates both inputs on every move, and only the price filter also
        // vibrates.
        rangeChangeListener = { min, max ->
            showMinValue(min.toFloat())
            showMaxValue(max.toFloat())
            if (model.code == "price") {
                // Haptic feedback while dragging the price range, at most once per debounce interval
                if (System.currentTimeMillis() - lastChangeTime >= debounceMillis) {
                    // Vibrates only if the thumbs differ from the stored selection and are not
                    // both at the option's full bounds; for bounds 0..1000 with nothing stored,
                    // dragging back to 0..1000 stays silent.
                    val changed = (min != option.selectedMin || max != option.selectedMax) && (min != option.min || max != option.max)
                    if (changed) {
                        updateTimestamp()
                        // Vibration happens only when this context's baseContext is a MainView;
                        // otherwise the as? chain yields null and nothing runs.
                        val context = binding.root.context
                        (((context as? ContextWrapper)?.baseContext as? MainView)?.vibrate(50))
                    }
                }
            }
        }

        // Release listener: records the selection on the option and reports it.
        rangeFinalListener = { min, max ->
            val minVal = min.toFloat()
            val maxVal = max.toFloat()

            val rangeValue = when {
                // Only one bound is described, and a moved lower thumb wins: moving both gives
                // only the from string, e.g. "price_from-200.0" for option code price, and no
                // change gives "". rangeActive is true when that thumb sits away from the option
                // bound.
                effectiveMin(option) != minVal -> {
                    option.rangeActive = option.min != min
                    "${option.code}_from-${minVal}"
                }
                effectiveMax(option) != maxVal -> {
                    option.rangeActive = option.max != max
                    "${option.code}_to-${maxVal}"
                }
                else -> ""
            }

            option.rangeValue = rangeValue
            model.analyticOption = option

            showMinValue(minVal)
            showMaxValue(maxVal)
            option.selectedMin = minVal
            option.selectedMax = maxVal
            option.active = option.min != option.selectedMin || option.max != option.selectedMax
            listener(model, position)
        }

        // Both listeners are replaced on each bind, so they capture the current model, option and
        // position.
        binding.rangeSeekbar.setOnRangeSeekbarChangeListener(rangeChangeListener)
        binding.rangeSeekbar.setOnRangeSeekbarFinalValueListener(rangeFinalListener)
    }

    /**
     * Assigned in bindFilter just before they are registered; nothing else reads them.
     */
    private lateinit var rangeChangeListener: (Number, Number) -> Unit
    private lateinit var rangeFinalListener: (Number, Number) -> Unit

    private fun bindEditor(editText: EditText, type: RangeBound, option: FilterOptionModel, model: FilterModel, listener: (FilterModel, Int) -> Unit) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On Done the raw text goes to applyTypedValue; other editor actions are ignored.
                val raw = editText.text?.toString().orEmpty()
                applyTypedValue(raw, type, option, model, listener)
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }
    }

    private fun applyTypedValue(raw: String, bound: RangeBound, option: FilterOptionModel, model: FilterModel, onFilterListener: (FilterModel, Int) -> Unit) {
        // Whitespace and grouping dots are dropped and blank input becomes "0". Unparseable text
        // is ignored.
        val sanitized = raw.replace("\\s".toRegex(), "")
            .replace((if (precision > 0) "\\.(?=.*\\.)" else "\\.").toRegex(), "")
            .ifBlank { "0" }
        // Example with precision 2: "12.500.50" loses its first dot and becomes "12500.50"; with
        // precision 0, "12.500" becomes "12500". Text that still fails to parse leaves the option
        // and the seekbar unchanged.
        val parsed = sanitized.toFloatOrNull() ?: return
        when (bound) {
            RangeBound.FROM -> {
                // Clamped to at least option.min and, when a max is stored, at most that max: with
                // min 100 and stored max 500, typing 700 gives 500 and typing 50 gives 100. Blank
                // input becomes 0, and so becomes option.min when that is above 0.
                val min = when {
                    parsed < option.min -> option.min
                    option.selectedMax != 0f && parsed > option.selectedMax -> option.selectedMax
                    else -> parsed
                }
                option.selectedMin = min
                binding.rangeSeekbar.setMinStartValue(min)
                binding.rangeSeekbar.setMaxStartValue(effectiveMax(option)).apply()
            }
            RangeBound.TO -> {
                // 0, including blank input, or anything above option.max becomes option.max; a
                // value below a stored min becomes that min, so the typed max never undercuts the
                // lower thumb.
                var max = when {
                    parsed > option.max || parsed == 0f -> option.max
                    option.selectedMin != 0f && parsed < option.selectedMin -> option.selectedMin
                    else -> parsed
                }
                option.selectedMax = max
                // The other thumb is set again to its effective value so that apply() positions
                // both together.
                binding.rangeSeekbar.setMinStartValue(effectiveMin(option))
                binding.rangeSeekbar.setMaxStartValue(max).apply()
            }
        }
        // Active means the selection differs from the option bounds on either side; the listener
        // then receives the model with position 0.
        option.active = option.min != option.selectedMin || option.max != option.selectedMax
        onFilterListener(model, 0)
    }

    private fun showMinValue(minVal: Float) {
        // setText does not fire the editor action listener, so showing a value does not apply it
        // again.
        binding.minInput.setText(formatValue(minVal))
    }

    private fun showMaxValue(maxVal: Float) {
        binding.maxInput.setText(formatValue(maxVal))
    }

    private fun bindCollapse(model: FilterModel) {
        binding.filterTitle.bind(model)
        binding.filterTitle.setCollapseListener {
            updateGroupVisibility(model)
        }
        // groupEnd is shown only for the price filter; updateGroupVisibility also hides it while
        // the filter is collapsed.
        binding.groupEnd.setVisibleOrGone(model.code == "price")
        updateGroupVisibility(model)
    }

    private fun updateGroupVisibility(model: FilterModel) {
        // A null isCollapsed counts as expanded.
        val collapsed = model.isCollapsed == true
        binding.groupStart.setVisibleOrGone(!collapsed)
        binding.groupEnd.setVisibleOrGone(!collapsed && model.code == "price")
    }

    /**
     * A selection of exactly 0 is treated as unset, so a real selection of 0 shows as option.min;
     * effectiveMax works the same way.
     */
    private fun effectiveMin(option: FilterOptionModel) = option.selectedMin.takeIf { it != 0f } ?: option.min

    private fun effectiveMax(option: FilterOptionModel) = option.selectedMax.takeIf { it != 0f } ?: option.max

    /**
     * range_bar filters always use whole numbers, whatever the option's precision.
     */
    private fun precisionFor(model: FilterModel, option: FilterOptionModel) =
        if (model.type == "range_bar") 0 else option.precision

    private fun updateInputType() {
        // The decimal flag is added only when fractional values are allowed, matching the dot
        // handling in applyTypedValue.
        val inputType = if (precision > 0) {
            InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        binding.minInput.inputType = inputType
        binding.maxInput.inputType = inputType
    }

    private fun formatValue(value: Float): String {
        // The width of 10 only adds padding, which trim removes, and grouping commas become dots.
        // In a locale that groups with commas, 12500.5 at precision 2 gives "12.500.50", which
        // applyTypedValue parses back.
        return String.format("%,10.${precision}f", value).replace(",", ".").trim()
    }
}
