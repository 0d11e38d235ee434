/*
 * Keeps min, max and a whole-number progress. setProgress, setMin, setMax and touches all go
 * through moveTo, which clamps, rounds and reports only real changes. A touch maps its x position
 * across the padded width to a value between min and max. The listener hears onStartTrackingTouch
 * before the first move of a touch, and onStopTrackingTouch on release or cancel.
 */
package allo.ua.ui.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from min to max in whole steps, with tick marks and an indicator bubble. Progress set
 * in code or by a touch on the track is kept within the range, and each change is reported to the
 * listener.
 */
public class IndicatorSeekBar extends View {
    private float min = 0;
    private float max = 100;
    private int progress;
    private int tickCount;
    private SeekChangeListener listener;
    private final Indicator indicator;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new Indicator(context);
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public void setMin(float min) {
        this.min = min;
        // Re-clamps the current progress into the new range; a progress now outside it moves to
        // the nearest bound and is reported with fromUser false.
        setProgress(progress);
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        moveTo(value, false);
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setOnSeekChangeListener(SeekChangeListener listener) {
        this.listener = listener;
    }

    private void moveTo(float value, boolean fromUser) {
        // Clamps, then rounds to a whole step; with min 0 and max 12, a value of 7.6 becomes 8 and
        // 15 becomes 12.
        int next = Math.round(Math.max(min, Math.min(max, value)));
        // An unchanged result neither redraws nor calls the listener, so a drag within one step
        // stays quiet.
        if (next == progress) {
            return;
        }
        progress = next;
        invalidate();
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = next;
            params.fromUser = fromUser;
            listener.onSeeking(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A content width of zero or less, as before layout, maps every touch to min; a touch left
        // of the padding gives a negative fraction, which moveTo clamps to min.
        float fraction = width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking the drag until the finger
                // lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                moveTo(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
