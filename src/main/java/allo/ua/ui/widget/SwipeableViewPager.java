/*
 * Extends ViewPager so that swiping can be turned off as a whole, or limited to drags that start
 * near the left edge. onInterceptTouchEvent requires both the edge rule and the paging flag and a
 * non-empty adapter before passing the event to ViewPager. onTouchEvent checks only the paging
 * flag and the adapter.
 */
package allo.ua.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    private boolean canSwipeInCenter = true;

    /**
     * Set on each down event and read by the following move events.
     */
    private float touchStartX;

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // When swiping from the center is disabled, only drags that start near the left edge are allowed
    private boolean shouldAllowTouch(MotionEvent event) {
        if (canSwipeInCenter) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Records where the gesture started, in pixels from the view's left edge.
            touchStartX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                // For example, a drag that starts at x 150 may still page, while one that starts
                // at x 250 is not intercepted.
                if (touchStartX > 200) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (shouldAllowTouch(event) && pagingEnabled) {
            androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
            // With no adapter or zero pages the event is never intercepted.
            if (adapter != null && adapter.getCount() != 0) {
                return super.onInterceptTouchEvent(event);
            }
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        final androidx.viewpager.widget.PagerAdapter adapter = getAdapter();
        if (pagingEnabled && adapter != null && adapter.getCount() != 0) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setCanSwipeInCenter(final boolean canSwipeInCenter) {
        this.canSwipeInCenter = canSwipeInCenter;
    }

    public void setOnPagerSelected(final OnPagerSelectedListener listener) { }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public interface OnPagerSelectedListener {}
}
