/*
 * Makes a LinearLayoutManager that can block scrolling with a switch, turns off predictive item
 * animations, and logs an IndexOutOfBoundsException from child layout instead of passing it on.
 * The switch is read on every scroll check, so a change applies from the next check after
 * setScrollEnabled.
 */
package allo.ua.utils.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so a new manager scrolls like a plain LinearLayoutManager.
     */
    private boolean scrollEnabled = true;

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: a vertical list with scrolling enabled returns true, turning
        // the switch off makes it false, and a horizontal list returns false here either way.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    public void setScrollEnabled(boolean enable) {
        // Only the flag changes; no layout or scroll is requested.
        this.scrollEnabled = enable;
    }

    // Swallows the IndexOutOfBoundsException that RecyclerView may throw during layout
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
