/*
 * Combines a two-thumb seek bar with two RangeBarText fields for the lower and upper bound.
 * configure sets the bar's limits and step and gives both fields the same clamping range, and
 * setCurrentValues or setValues then fill the fields. A value confirmed in one field is limited by
 * the other field's stored value, moved onto the bar and sent to the final-value listener;
 * applyTypedValues does the same for text typed without confirming. Drag events go from the bar
 * straight to the listeners set through setChangeListener and setFinalChangeListener.
 */
package allo.ua.ui.filter.filter_old.view;

import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class RangeBarView extends FrameLayout {


    @BindView(R.id.rangeBar)
    CrystalRangeSeekbar vRangeBar;

    @BindView(R.id.txt_title)
    TextView vTitle;

    @BindView(R.id.amountFromView)
    RangeBarText valueFrom;

    @BindView(R.id.amountToView)
    RangeBarText valueTo;

    private boolean initialChange = true;

    private OnRangeSeekbarFinalValueListener finalChangeListener;

    /**
     * Null until setUnit is called. setValues and setCurrentValues pass it on as it stands, so
     * call setUnit first.
     */
    private String unit;

    public RangeBarView(Context context) {
        this(context, null);
    }

    public RangeBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_range_bar_view, this, true);
        ButterKnife.bind(this, v);

        bindRangeListeners();
    }

    private void bindRangeListeners() {
        valueFrom.setChangeRangeListener(this::onFromValueChanged);
        valueTo.setChangeRangeListener(this::onToValueChanged);
    }

    /**
     * A confirmed lower value is capped by the upper field: with the upper field at 3000, typing
     * 4000 sets the bar to 3000 to 3000.
     */
    private void onFromValueChanged(float value) {
        adjustToValue((int) value);
    }

    /**
     * A confirmed upper value is raised to at least the lower field's value: with the lower field
     * at 1000, typing 500 sets the bar to 1000 to 1000.
     */
    private void onToValueChanged(float value) {
        adjustFromValue((int) value);
    }

    private void adjustFromValue(int value) {
        int currentFrom = (int) valueFrom.getCurrentValue();
        applyRange(currentFrom, maxOf(value, currentFrom), true);
    }

    private void adjustToValue(int value) {
        int currentTo = (int) valueTo.getCurrentValue();
        applyRange(minOf(value, currentTo), currentTo, true);
    }

    private void applyRange(int from, int to, boolean isChange) {
        vRangeBar.setMinStartValue(from)
                .setMaxStartValue(to)
                .apply();

        // Without a final listener only the bar moves, and initialChange keeps its value.
        if (finalChangeListener != null) {
            setInitialChange(isChange);
            finalChangeListener.finalValue(from, to);
        }
    }

    private int minOf(int x, int y) {
        return x > y ? y : x;
    }

    private int maxOf(int x, int y) {
        return x < y ? y : x;
    }


    // applies values typed into the fields; false if nothing was typed
    public boolean applyTypedValues() {
        int actualValueFrom = valueFrom.getActualValue();
        int actualValueTo = valueTo.getActualValue();

        // Either field may hold new text; the other side falls back to its stored value.
        if (actualValueFrom != -1 || actualValueTo != -1) {

            int currentTo = (int) valueTo.getCurrentValue();
            int currentFrom = (int) valueFrom.getCurrentValue();
            int newRightValue = currentTo;
            int newLeftValue = currentFrom;

            if (actualValueTo != -1) {
                newRightValue = actualValueTo;
            }

            if (actualValueFrom != -1) {
                newLeftValue = actualValueFrom;
            }

            // The sides are swapped if they cross, so stored 1000 to 5000 with 6000 typed as the
            // lower value gives 5000 to 6000. Typed values are not clamped to the configured
            // limits here.
            int currentLeftValue = minOf(newLeftValue, newRightValue);
            int currentRightValue = maxOf(newRightValue, newLeftValue);
            applyRange(currentLeftValue, currentRightValue, false);

            return true;

        } else {
            return false;
        }
    }


    public boolean isInitialChange() {
        return initialChange;
    }

    public void setValues(Number currentFrom, Number currentTo) {
        valueFrom.setCurrentValueWithUnit(currentFrom.floatValue(), unit);
        valueTo.setCurrentValueWithUnit(currentTo.floatValue(), unit);
    }


    public void setHints(String hintFrom, String hintTo) {
        valueFrom.setHint(hintFrom);
        valueTo.setHint(hintTo);
    }

    public void configure(float minValue, float maxValue, float stepValue) {
        valueFrom.setRange(minValue, maxValue);
        valueTo.setRange(minValue, maxValue);
        // A gap of 0 lets both thumbs stand on the same value.
        vRangeBar.setMinValue(minValue)
                .setMaxValue(maxValue)
                .setSteps(stepValue)
                .setGap(0)
                .apply();
    }

    public void setCurrentValues(float currentMinValue, float currentMaxValue) {
        valueFrom.setCurrentValueWithUnit(currentMinValue, unit);
        valueTo.setCurrentValueWithUnit(currentMaxValue, unit);
        // Moves the thumbs directly instead of through applyRange, so this class does not call the
        // final listener here.
        vRangeBar.setMinStartValue(currentMinValue)
                .setMaxStartValue(currentMaxValue).setGap(0).apply();

    }


    public void setChangeListener(OnRangeSeekbarChangeListener changeListener) {
        vRangeBar.setOnRangeSeekbarChangeListener(changeListener);
    }

    public void setFinalChangeListener(OnRangeSeekbarFinalValueListener changeListener) {
        finalChangeListener = changeListener;
        vRangeBar.setOnRangeSeekbarFinalValueListener(finalChangeListener);
    }

    public void setInitialChange(boolean noInitialChange) {
        this.initialChange = noInitialChange;
    }

    public void setTitle(String text) {
        vTitle.setText(text);
    }

    public void setUnit(String u) {
        unit = u != null ? u : getContext().getString(R.string.currency);
    }
}
