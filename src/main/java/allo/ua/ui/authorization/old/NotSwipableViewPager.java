/*
 * Shows one page at a time in a pager that the user cannot swipe or page with keys, so pages
 * change only through code calls such as setCurrentItem. The pager's height follows the page
 * chosen with setCurrentPage rather than the tallest child.
 */
package allo.ua.ui.authorization.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

@Deprecated
public class NotSwipableViewPager extends ViewPager {

    private int currentPage = 0;

    public NotSwipableViewPager(Context context) {
        super(context);
    }

    public NotSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View currentView = getChildAt(currentPage);
        if (currentView != null) {
            currentView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(getMeasuredWidth(), currentView != null ? currentView.getMeasuredHeight() : getMeasuredHeight());
    }

}
