/*
 * An item decoration for RecyclerViews with a linear layout manager; it reserves space for a
 * divider drawable ahead of each item, above it in vertical lists and to its left in horizontal
 * ones, and then draws the divider there. getItemOffsets makes the gaps and onDrawOver paints into
 * them after the items are drawn, and both follow the same options: showFirst for a divider before
 * position 0, showLast for one after the final item, and skipBefore to leave out each position up
 * to a given one. Orientation is read from the layout manager when first needed and then cached.
 */
package allo.ua.ui.widget;

import allo.ua.utils.recycler.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When null, as when the theme has no listDivider, both callbacks do nothing beyond the
     * default behavior.
     */
    private Drawable divider;
    private boolean showFirst = false;
    private boolean showLast = false;

    /**
     * Boxed, so null means not yet read; getOrientation sets it once and nothing clears it, so a
     * later orientation change on the layout manager is not picked up.
     */
    private Integer orientation;
    /**
     * Positions at or below this value get no offset and no divider, and -1 affects none; with 2,
     * positions 0 to 2 are plain and position 3 is the first to get a divider above it.
     */
    private int skipBefore = -1;

    /**
     * Any other layout manager, or none at all, throws IllegalStateException.
     */
    private int getOrientation(RecyclerView parent) {
        if (orientation == null) {
            if (parent.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
                WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) parent.getLayoutManager();
                orientation = layoutManager.getOrientation();
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                orientation = layoutManager.getOrientation();
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return orientation;
    }

    public void setSkipBefore(int skipBefore) {
        this.skipBefore = skipBefore;
    }

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Reads the theme's listDivider drawable; recycle releases the TypedArray, so it must come
        // after getDrawable.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public DividerItemDecoration(Drawable divider, boolean showFirst, boolean showLast) {
        this(divider);
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This check runs before the NO_POSITION check below. NO_POSITION is -1, so with the
        // default skipBefore of -1 an item without an adapter position already gets zero offsets
        // here.
        if(parent.getChildAdapterPosition(view) <= skipBefore) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        if (divider == null) {
            return;
        }
        int childPosition = parent.getChildAdapterPosition(view);
        if (childPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Without showFirst, position 0 reserves no space.
        if (childPosition == 0 && !showFirst) {
            return;
        }

        // Only fills the cached field; the comparisons below unbox it.
        if (orientation == null) {
            getOrientation(parent);
        }

        // Reserves the divider size on the leading side, top or left. The item whose position
        // equals state.getItemCount() - 1 also reserves it on the trailing side when showLast is set.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: a 2 px divider in a vertical list with showFirst off gives each item after
            // position 0 a 2 px gap above it, and with showLast the final item also gets 2 px
            // below.
            outRect.top = divider.getIntrinsicHeight();
            if (showLast && childPosition == state.getItemCount() - 1) {
                outRect.bottom = outRect.top;
            }
        } else {
            outRect.left = divider.getIntrinsicWidth();
            if (showLast && childPosition == state.getItemCount() - 1) {
                outRect.right = outRect.left;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        int left;
        int right;
        int top;
        int bottom;
        int size;
        // Uses the cached value when it is present.
        int orientation = this.orientation != null ? this.orientation : getOrientation(parent);
        int childCount = parent.getChildCount();

        // Vertical dividers span the parent's width inside its padding, and horizontal ones its
        // height; the other pair of bounds is set per child in the loop.
        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            top = 0;
            bottom = 0;
        } else {
            size = divider.getIntrinsicWidth();
            left = 0;
            right = 0;
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Without showFirst the child at adapter position 0 is
        // skipped.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION) {
                if (childPosition > skipBefore && (showFirst || childPosition != 0)) {
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // Places the divider in the gap that getItemOffsets made, just outside the
                        // child's top margin: a child top of 100, margin 0 and size 2 give bounds
                        // from 98 to 100.
                        top = child.getTop() - params.topMargin - size;
                        bottom = top + size;
                    } else { //horizontal
                        left = child.getLeft() - params.leftMargin - size;
                        right = left + size;
                    }
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

        // Draws one more divider after the last child, only when its position equals state.getItemCount() -
        // 1.
        if (showLast && childCount > 0) {
            // Only the last attached child is checked, so the trailing divider shows only while
            // the final adapter item is on screen; it sits just past that item's bottom or right
            // margin.
            View child = parent.getChildAt(childCount - 1);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == state.getItemCount() - 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + size;
                } else { // horizontal
                    left = child.getRight() + params.rightMargin;
                    right = left + size;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
