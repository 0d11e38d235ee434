/*
 * Draws a horizontal and a vertical divider over each attached RecyclerView child, reusing one
 * Drawable by setting its bounds and drawing it once per divider. Children whose adapter position
 * is at or below startPosition get no dividers and zero item offsets. Drawing happens in
 * onDrawOver, so the dividers paint on top of item content.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Drawable divider;
    private int dividerSize;
    /**
     * Adapter positions start at 0, so the default of -1 skips none; a value of 2 leaves items 0,
     * 1 and 2 without dividers.
     */
    private int startPosition = -1;

    public GridDividerDecoration(Context context, Drawable divider) {
        this.context = context;
        this.divider = divider;
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.divider_stroke);
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children without an adapter position, such as views being removed, have no divider
            // drawn.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position > startPosition) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The vertical divider sits just right of the child; with right 300, rightMargin 0
                // and dividerSize 4, it spans x 302 to 302 plus the drawable's intrinsic width,
                // shifted up by dividerSize.
                final int left = child.getRight() + params.rightMargin + dividerSize / 2;
                final int right = left + divider.getIntrinsicWidth();
                final int top = child.getTop() - params.topMargin - dividerSize;
                final int bottom = child.getBottom() + params.bottomMargin - dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position > startPosition) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The horizontal divider spans the child's width widened by half of dividerSize
                // each side and starts dividerSize above the bottom edge; with bottom 200,
                // bottomMargin 0 and dividerSize 4, top is 196 and the height is the drawable's
                // intrinsic height.
                final int left = child.getLeft() - params.leftMargin - dividerSize / 2;
                final int right = child.getRight() + params.rightMargin + dividerSize / 2;
                final int top = child.getBottom() + params.bottomMargin - dividerSize;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * Nothing is redrawn here; the new value applies at the next offset and draw pass.
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position reports -1, which is at or below the default
        // startPosition, so it also gets zero offsets.
        if (position <= startPosition){
            rect.set(0, 0, 0, 0);
            return;
        }
        rect.set(dividerSize, dividerSize, dividerSize, dividerSize);
        super.getItemOffsets(rect, view, parent, state);
    }

}
