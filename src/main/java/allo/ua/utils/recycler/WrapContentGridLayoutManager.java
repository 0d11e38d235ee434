/*
 * Makes a GridLayoutManager that turns off predictive item animations and keeps an
 * IndexOutOfBoundsException raised during child layout from reaching the caller. The constructors
 * pass their arguments straight to GridLayoutManager.
 */
package allo.ua.utils.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public WrapContentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes
     * animate without it.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    // Swallows the IndexOutOfBoundsException that RecyclerView may throw during layout
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown, so the layout call returns normally; the only trace
            // is this error log under the tag TAG.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }


}
