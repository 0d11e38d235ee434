/*
 * A CirclePageIndicator that returns false for every touch event, so it handles no touches itself
 * and tapping or dragging it does not change the page.
 */
package allo.ua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jrejaud.viewpagerindicator2.CirclePageIndicator;

public class NoSwipeablePagerIndicator extends CirclePageIndicator{

    public NoSwipeablePagerIndicator(Context context) {
        super(context);
    }

    public NoSwipeablePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
