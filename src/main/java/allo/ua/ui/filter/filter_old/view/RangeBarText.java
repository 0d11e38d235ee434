/*
 * Input field for one end of a numeric range, with a hint, a unit label and a background that
 * changes with focus. A Done action on the keyboard parses the text, clamps it to the range given
 * by setRange, stores it as currentValue and hands it to the change listener. getActualValue lets
 * a caller read typed text that was never confirmed with Done by comparing it with the stored
 * value. setCurrentValueWithUnit writes a value and unit without calling the listener.
 */
package allo.ua.ui.filter.filter_old.view;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontEditText;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.OnValueChangeListener;
import app.logging.Logger;

public class RangeBarText extends FrameLayout {

    @BindView(R.id.text)
    CustomFontEditText editText;

    @BindView(R.id.unit_text)
    CustomFontTextView unitText;

    @BindView(R.id.hint_text)
    CustomFontTextView hintText;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.background)
    View background;

    private OnValueChangeListener changeListener;


    /**
     * Set back to true by setCurrentValueWithUnit and to false whenever focus changes.
     */
    private boolean initialChange = true;
    private String initialText = "";
    private String unit;


    private float minValue;
    private float maxValue;
    private float currentValue;

    public RangeBarText(Context context) {
        this(context, null);
    }

    public RangeBarText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBarText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_range_text_view, this, true);
        ButterKnife.bind(this, v);

        // Listeners are attached after ButterKnife.bind because they use the bound views.
        bindListeners();
    }

    private void bindListeners() {
        editText.setOnFocusChangeListener(this::onFocusChanged);
        editText.setOnEditorActionListener(this::onEditorAction);
        rootLayout.setOnTouchListener(this::onRootTouch);
    }

    private void onFocusChanged(View view, boolean hasFocus) {

        if (hasFocus) {
            Utils.showKeyboard(editText);
        }

        int drawableId = hasFocus ? R.drawable.round_rectangle : R.drawable.round_rectangle_light;
        int textColor = hasFocus ? R.color.grey : R.color.hint;
        background.setBackground(ContextCompat.getDrawable(getContext(), drawableId));
        hintText.setTextColor(ContextCompat.getColor(getContext(), textColor));

        // Moves the caret to the end of the text on both focus gain and focus loss.
        editText.setSelection(editText.getEditableText().toString().length());

        setInitialChange(false);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setNewValue(editText.getEditableText().toString());
            return true;
        }
        return false;
    }

    /**
     * Any touch in the root layout moves focus and the caret to the field; returning true consumes
     * the event.
     */
    private boolean onRootTouch(View view, MotionEvent event) {
        editText.setSelection(editText.getEditableText().toString().length());
        editText.requestFocus();
        return true;
    }

    private void setNewValue(String newValue) {
        // Without a listener the typed value is ignored and currentValue is left as it is.
        if (changeListener == null) {
            return;
        }

        try {

            float newValueFloat = Float.parseFloat(newValue);
            // With a range of 100 to 5000, typing 7000 yields 5000 and typing 50 yields 100.
            if (newValueFloat < minValue) {
                newValueFloat = minValue;
            } else if (newValueFloat > maxValue) {
                newValueFloat = maxValue;
            }


            Utils.hideKeyboard(editText);
            currentValue = newValueFloat;
            changeListener.onValueChanged(newValueFloat);

        } catch (Exception ex) {
            // Text that is not a number lands here: currentValue stays unchanged and the keyboard
            // stays open.
            Log.e("Error", ex.getMessage());
        }
    }


    // -1 when the text is unchanged or not a number
    public int getActualValue() {
        String actualValue = editText.getEditableText().toString();
        // The stored value is compared as a truncated integer. With 1500.7 stored, text 1500
        // counts as unchanged and gives -1, and text 2000 gives 2000. Text such as 12.5, or an
        // empty field, fails to parse and also gives -1.
        String formatNumber = String.valueOf(((int) currentValue));
        if (formatNumber.equals(actualValue)) {
            return -1;
        }
        int valueInt = -1;
        try {
            valueInt = Integer.parseInt(actualValue);
        } catch (Exception ex) {
            Logger.e("Convert error");
        }
        return valueInt;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setRange(float minValue, float maxValue) {
        // Bounds are truncated toward zero, so 99.9 becomes 99.
        this.minValue = (int) minValue;
        this.maxValue = (int) maxValue;
    }

    public void setCurrentValueWithUnit(float value, String unit) {
        initialChange = true;
        // The stored value keeps its fraction while the field shows only the integer part.
        currentValue = value;
        editText.setText(String.valueOf((int) value));
        unitText.setText(unit);

    }

    public void setChangeRangeListener(OnValueChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setHint(int hintId) {
        hintText.setText(getContext().getText(hintId));
    }

    public void setHint(String hintText) {
        this.hintText.setText(hintText);
    }

    public void setInitialChange(boolean initialChange) {
        this.initialChange = initialChange;
    }

    public void setUnit(String u) {
        unit = u != null ? u : getContext().getString(R.string.currency);
        unitText.setText(unit);
    }
}
