/*
 * Makes a CoordinatorLayout also act as a nested scrolling child, so scrolls started by its own
 * children are forwarded to the nested scrolling parent that contains it. initialize adds an empty
 * full-size view that carries a PassModeBehavior. CoordinatorLayout hands nested scroll callbacks
 * to child behaviors, and this behavior re-dispatches them through the layout's
 * NestedScrollingChildHelper. setPassMode changes how the outer parent's pre-scroll and pre-fling
 * results are reported back to the inner child.
 */
package com.otaliastudios.nestedscrollcoordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A ViewGroup that extends CoordinatorLayout, adds support for nested scrolling
 * and has a special {@link #setPassMode(int) }.
 */
public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {

    /**
     * Each callback casts the coordinator to NestedScrollCoordinatorLayout, so this behavior works
     * only on a view inside that layout.
     */
    private static class PassModeBehavior<DummyView extends View> extends CoordinatorLayout.Behavior<DummyView> {
        /**
         * Reused for every mode-0 pre-scroll, so no array is allocated per scroll event.
         */
        private final int[] scrollBuffer = new int[2];
        // 1 passes nested scroll events straight up, 0 hides the parent's consumption from the child.
        private int passMode = 0;

        PassModeBehavior() {
            super();
        }

        @Override
        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, DummyView child, View target, float velocityX, float velocityY) {
            // The pre-fling is dispatched in every mode, so the outer parent always sees it; the
            // inner child is told it was consumed only in mode 1, so in other modes it still
            // flings.
            boolean consumed = ((NestedScrollCoordinatorLayout) coordinatorLayout).dispatchNestedPreFling(velocityX, velocityY);
            if (passMode == 1) return consumed;
            return false;
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, DummyView child, View directTargetChild, View target, int nestedScrollAxes) {
            // Returning the outer parent's answer means that when no outer parent accepts, this
            // behavior declines, and CoordinatorLayout does not send it the rest of that scroll.
            return ((NestedScrollCoordinatorLayout) coordinatorLayout).startNestedScroll(nestedScrollAxes);
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, DummyView child, View target, int dx, int dy, int[] consumed) {
            NestedScrollCoordinatorLayout layout = (NestedScrollCoordinatorLayout) coordinatorLayout;
            // A mode other than 0 or 1 forwards no pre-scroll at all.
            if (passMode == 1) {
                layout.dispatchNestedPreScroll(dx, dy, consumed, null);
            } else if (passMode == 0) {
                // Pass the scroll up on a copy, so what the parent consumes is not reported back to the child.
                scrollBuffer[0] = consumed[0];
                scrollBuffer[1] = consumed[1];
                layout.dispatchNestedPreScroll(dx, dy, scrollBuffer, null);
            }
        }

        @Override
        public void F(CoordinatorLayout coordinatorLayout, DummyView child, View target) {
            // Its body ends the layout's own nested scroll with its outer parent.
            NestedScrollCoordinatorLayout layout = (NestedScrollCoordinatorLayout) coordinatorLayout;
            layout.stopNestedScroll();
        }

        void setPassMode2(int passMode) {
            // Read afresh in each callback, so a change takes effect from the next event.
            this.passMode = passMode;
        }
    }

    private NestedScrollingChildHelper nestedHelper;
    private NestedScrollCoordinatorLayout.PassModeBehavior passModeBehavior;

    public NestedScrollCoordinatorLayout(Context context) {
        super(context);
        initialize();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // The helper must exist before the next line, because the overridden
        // setNestedScrollingEnabled delegates to it.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        // Add an empty view that attaches a nested behavior.
        View v = new View(getContext());
        passModeBehavior = new PassModeBehavior<View>();
        ViewCompat.z0(v, ViewCompat.w(this));
        ViewCompat.A0(v, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The behavior is set before addView, so it is attached as soon as the view joins the
        // layout.
        lp.setBehavior(passModeBehavior);
        addView(v, lp);
    }

    // -------------------------- NestedScrolling Implementation ------------------

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // These dispatch methods forward to the helper, which talks to the outer parent; their
        // return values report whether that parent acted.
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.j();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.l();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.o(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.q();
    }

    /**
     * Sets the pass mode for this layout: 1 passes nested scroll events straight up,
     * 0 lets the parent see pre-scrolls without reporting its consumption back to the child.
     *
     * @param passMode the pass mode.
     */
    public void setPassMode(int passMode) {
        // Forwards the value unchanged, with no range check, to the behavior.
        if (passModeBehavior != null) passModeBehavior.setPassMode2(passMode);
    }
}
