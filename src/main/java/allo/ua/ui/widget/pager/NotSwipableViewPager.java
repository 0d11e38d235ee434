/*
 * A ViewPager whose pages cannot be changed by swiping, dragging or keys, only through code, and
 * whose height follows one chosen child. onMeasure lets ViewPager measure first, then measures the
 * child at index measuredPage with the same specs and takes its height. setMeasuredPage changes
 * that index and asks for a new layout.
 */
package allo.ua.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NotSwipableViewPager extends ViewPager {

    /**
     * Child index used for height; when there is no child at this index, the height ViewPager
     * measured is kept.
     */
    private int measuredPage = 0;

    public NotSwipableViewPager(Context context) {
        super(context);
    }

    public NotSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasuredPage(int pageNumber) {
        measuredPage = pageNumber;

        // Without requestLayout the new page's height would not apply until something else
        // triggered a layout.
        requestLayout();
    }

    // override the onInterceptTouchEvent(MotionEvent ev) method to don't intercept swipe/drag events
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(measuredPage);
        if (child != null) {
            child.measure(widthMeasureSpec,
                    heightMeasureSpec);
        }
        // Width stays as ViewPager measured it; only the height comes from the chosen child.
        setMeasuredDimension(getMeasuredWidth(),
                child != null ? child.getMeasuredHeight() : getMeasuredHeight());
    }


    // Key events never switch pages either
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never allow swiping to switch between pages
        return false;
    }
}
