/*
 * A ScrollView whose scrolling can be switched off at runtime. While scrolling is off, it neither
 * intercepts nor handles touch events, so touches stay with its children and it does not move.
 * Scrolling is on by default.
 */
package allo.ua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrolling = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrolling() {
        return scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrolling()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // не ловим event, не обрабатываем его в onInterceptTouchEvent
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrolling()) {
            return super.onTouchEvent(ev);
        } else {
            // не обрабатываем touch event, не двигаем view вниз/вверх
            return false;
        }
    }

    /**
     * The flag is read on each touch event, so a change applies from the next event on.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
