// Stand-in for the crystal range seek bar (crystalrangeseekbar, not served by Maven Central): a
// two-thumb bar over [min, max] with optional steps. Setters are staged and take effect on
// apply(); dragging a thumb reports through the change listener and, on release, the final one.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private float steps = 0f;
    private float gap = 0f;

    private float pendingMin = minValue;
    private float pendingMax = maxValue;
    private float pendingStartMin = selectedMin;
    private float pendingStartMax = selectedMax;
    private float pendingSteps = steps;
    private float pendingGap = gap;

    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int draggedThumb = 0; // 0 none, 1 min, 2 max

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No XML attributes are read, so bounds, steps, gap and colours come only from the setters
     * followed by apply(), and both thumbs are plain gray circles; the library also takes these
     * from its own attributes and can draw thumb drawables.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(Color.DKGRAY);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        pendingMin = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        pendingMax = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        pendingStartMin = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        pendingStartMax = value;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float value) {
        pendingSteps = value;
        return this;
    }

    public CrystalRangeSeekbar setGap(float value) {
        pendingGap = value;
        return this;
    }

    /** Makes the staged values current, keeps the selection inside the bounds and reports it. */
    public void apply() {
        minValue = pendingMin;
        maxValue = Math.max(pendingMax, pendingMin);
        steps = pendingSteps;
        gap = pendingGap;
        selectedMin = clamp(pendingStartMin);
        selectedMax = clamp(pendingStartMax);
        if (selectedMax < selectedMin) {
            selectedMax = selectedMin;
        }
        pendingStartMin = selectedMin;
        pendingStartMax = selectedMax;
        invalidate();
        notifyChange();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    private float clamp(float value) {
        float v = Math.max(minValue, Math.min(maxValue, value));
        if (steps > 0f) {
            v = minValue + Math.round((v - minValue) / steps) * steps;
            v = Math.max(minValue, Math.min(maxValue, v));
        }
        return v;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.valueChanged(selectedMin, selectedMax);
        }
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float toX(float value) {
        float range = maxValue - minValue;
        float fraction = range <= 0f ? 0f : (value - minValue) / range;
        return getPaddingLeft() + fraction * usableWidth();
    }

    private float toValue(float x) {
        float fraction = (x - getPaddingLeft()) / usableWidth();
        return minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float radius = getHeight() / 4f;
        barPaint.setStrokeWidth(radius / 2f);
        rangePaint.setStrokeWidth(radius / 2f);
        canvas.drawLine(getPaddingLeft(), cy, getWidth() - getPaddingRight(), cy, barPaint);
        canvas.drawLine(toX(selectedMin), cy, toX(selectedMax), cy, rangePaint);
        canvas.drawCircle(toX(selectedMin), cy, radius, thumbPaint);
        canvas.drawCircle(toX(selectedMax), cy, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 1 : 2;
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                draggedThumb = 0;
                if (finalValueListener != null) {
                    finalValueListener.finalValue(selectedMin, selectedMax);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        float v = clamp(value);
        if (draggedThumb == 1) {
            selectedMin = Math.min(v, selectedMax - gap);
        } else if (draggedThumb == 2) {
            selectedMax = Math.max(v, selectedMin + gap);
        }
        invalidate();
        notifyChange();
    }
}
