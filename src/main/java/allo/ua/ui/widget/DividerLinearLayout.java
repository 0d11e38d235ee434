/*
 * Extends LinearLayout to draw a divider drawable between children, with the divider space added
 * to the children's margins. The constructor reads the divider, its padding and the show-dividers
 * flags from a default style. setDividerDrawable caches the drawable's intrinsic size.
 * hasDividerAt decides per child index whether a divider belongs before it.
 * measureChildWithMargins uses that rule to reserve the divider's thickness in the child's layout
 * params, and onDraw paints the divider into that reserved gap for the current orientation.
 */
package allo.ua.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Package-private; its only constructor takes a context and a default style, with no AttributeSet.
 */
class DividerLinearLayout extends LinearLayout {

    /**
     * The TypedArray indexes 0, 1 and 2 in the constructor follow the order of this array.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding
    };

    private Drawable divider;
    /**
     * Intrinsic size of the divider, or 0 when there is none; used both as margin and as draw
     * size.
     */
    private int dividerWidth;
    private int dividerHeight;

    /**
     * Bit flags tested against LinearLayout's SHOW_DIVIDER_ constants; the default NONE means no
     * dividers are drawn.
     */
    private int showDividers;
    private int dividerPadding;

    public DividerLinearLayout(Context context, int defStyle) {
        super(context);

        TypedArray typedArray = context.obtainStyledAttributes(null, DIVIDER_ATTRS, defStyle, 0);
        setDividerDrawable(typedArray.getDrawable(0));
        // These two fields are set after setDividerDrawable, which has already requested a layout
        // that will read them.
        dividerPadding = typedArray.getDimensionPixelSize(2, 0);
        showDividers = typedArray.getInteger(1, SHOW_DIVIDER_NONE);
        typedArray.recycle();
    }

    private void drawVerticalDividers(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if ((view != null) && view.getVisibility() != GONE) {
                if (hasDividerAt(i)) {
                    LayoutParams lp = (LayoutParams) view.getLayoutParams();
                    // The divider is drawn in the left margin that measureChildWithMargins
                    // reserved, so it starts at the child's left edge minus that margin.
                    drawVerticalDivider(canvas, view.getLeft() - lp.leftMargin);
                }
            }
        }
        if (hasDividerAt(count)) {
            View child = getChildAt(count - 1);
            int location;
            if (child == null) {
                location = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                location = child.getRight();
            }
            drawVerticalDivider(canvas, location);
        }
    }

    private void drawHorizontalDividers(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if ((view != null) && view.getVisibility() != GONE) {
                if (hasDividerAt(i)) {
                    LayoutParams lp = (LayoutParams) view.getLayoutParams();
                    drawHorizontalDivider(canvas, view.getTop() - lp.topMargin);
                }
            }
        }
        if (hasDividerAt(count)) {
            View child = getChildAt(count - 1);
            int location;
            if (child == null) {
                location = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                location = child.getBottom();
            }
            drawHorizontalDivider(canvas, location);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        // Spans the width inside the padding, inset by dividerPadding on both sides: with width
        // 300, padding 10 on each side and dividerPadding 5, it runs from x 15 to x 285.
        divider.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        divider.draw(canvas);
    }

    private void drawVerticalDivider(Canvas canvas, int left) {
        divider.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth,
                getHeight() - getPaddingBottom() - dividerPadding);
        divider.draw(canvas);
    }

    /**
     * For example, with children [A gone, B, C], index 1 finds no visible child before it and gets
     * no divider, while index 2 finds B and does.
     */
    private boolean hasDividerAt(int childIndex) {
        // No divider is placed before the first child or at the end index.
        if ((childIndex == 0) || (childIndex == getChildCount())) return false;

        if ((showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
            return false;
        }

        boolean hasVisibleViewBefore = false;
        for (int i = childIndex - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                hasVisibleViewBefore = true;
                break;
            }
        }
        return hasVisibleViewBefore;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        final int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();

        // This overwrites any top or left margin the child already had with the divider's
        // thickness.
        if (hasDividerAt(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        final int count = getChildCount();
        if (index == count - 1) {
            if (hasDividerAt(count)) {
                if (orientation == VERTICAL) {
                    params.bottomMargin = dividerHeight;
                } else {
                    params.rightMargin = dividerWidth;
                }
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical orientation stacks children, so the dividers between them are horizontal lines,
        // and the other way round.
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // The same drawable instance is ignored, so the layout is not requested again.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // With no divider, the view skips onDraw entirely.
        setWillNotDraw(divider == null);
        // Margins depend on the divider size, so children must be measured again.
        requestLayout();
    }
}
