/*
 * Draws a row of short horizontal lines over a horizontally paged RecyclerView, one line per
 * adapter item, with the current page highlighted and the highlight sliding toward the next line
 * as the user swipes. onDrawOver runs on every frame: it centers the row, paints every line in the
 * inactive color, then asks the layout manager which item is first visible and how far that item
 * has scrolled off, and paints the active part on top. All sizes are dp values scaled by the
 * system display density, and one Paint is reused with its color switched for each pass.
 */
package allo.ua.ui.sbox.utils;

import allo.ua.utils.recycler.WrapContentLinearLayoutManager;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class BoxLinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once from the system resources, so every instance uses the device's default density
     * rather than a per-context value.
     */
    private final static float displayDensity;
    private int activeColor = 0xFF757575;
    private int inactiveColor = 0xFFE2E2E2;

    static
    {
        displayDensity = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * With density 2 this is 32 px, and the line is centered half of it, 16 px, above the bottom
     * edge of the list.
     */
    private final int bottomMargin  = (int) (16 * displayDensity);
    private final float strokeWidth = 4 * displayDensity;

    private final float lineLength = 16 * displayDensity;
    private final float lineSpacing = 8 * displayDensity;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();


    /**
     * Paint object used for drawing
     */
    private final Paint paint;

    public BoxLinePagerIndicatorDecoration() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    /**
     * Only calls super, so no space is reserved for the indicator and it is drawn on top of the
     * items.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // number of pages
        var itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        var totalLength = lineLength * itemCount;
        // For example, with 3 items at density 2 there are 3*32 px of lines plus 2*16 px of gaps,
        // 128 px in all, so on a 1080 px wide list the row starts at (1080-128)/2 = 476. With no
        // items, max keeps the gap count at zero and nothing is drawn.
        var paddingBetweenItems = Math.max(0, itemCount - 1) * lineSpacing;
        var indicatorTotalWidth = totalLength + paddingBetweenItems;
        var indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;


        // place the indicator near the bottom edge
        var indicatorPosY = parent.getHeight() - (float) bottomMargin / 2F;

        // draw all pages as inactive
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);


        int currentPosition;
        float offset;
        // The cast requires this exact layout manager type, and any other type throws
        // ClassCastException.
        var layoutManager = (WrapContentLinearLayoutManager) parent.getLayoutManager();

        // find active page
        currentPosition = layoutManager.findFirstVisibleItemPosition();
        // An empty list, or one not yet laid out, has no first visible item, so only the inactive
        // row remains.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // scroll offset of the active page (if the user is scrolling)
        var activeChild = layoutManager.findViewByPosition(currentPosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // This is the fraction of the first visible page already scrolled off to the left, eased
        // by the interpolator. For a page 1080 px wide with left at -270, the fraction is 0.25,
        // which the accelerate-decelerate curve turns into about 0.15.
        offset = interpolator.getInterpolation(left * -1 / (float) width);


        drawSelectedIndicator(c, indicatorStartX, indicatorPosY, currentPosition, offset, itemCount);

    }

    /**
     * Draws the active line for highlightPosition trimmed from the left by offset times
     * lineLength, and grows a highlight on the next line from its left edge by the same amount, so
     * the two pieces together always span one line length. It must run after
     * drawInactiveIndicators, because it paints over those lines and switches the shared Paint
     * color.
     */
    private void drawSelectedIndicator(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float offset, int itemCount) {
        paint.setColor(activeColor);

        // width of item indicator including padding
        var totalFrameWidth = lineLength + lineSpacing;

        // An offset of exactly zero means the page is fully aligned, so the whole line is drawn.
        if (offset == 0) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + totalFrameWidth * highlightPosition;
            c.drawLine(highlightStart, indicatorPosY,  highlightStart + lineLength, indicatorPosY, paint);
        }
        else
        {
            float highlightStart = indicatorStartX + totalFrameWidth * highlightPosition;

            c.drawLine(highlightStart + (offset * lineLength), indicatorPosY,
                    highlightStart + lineLength, indicatorPosY, paint);

            // The last page has no following line for the highlight to grow into.
            if (highlightPosition < itemCount - 1)
            {
                // draw the part of the next item, if there is one
                c.drawLine(highlightStart + totalFrameWidth,
                        indicatorPosY, highlightStart + totalFrameWidth + (offset * lineLength),
                        indicatorPosY, paint);
            }
        }
    }

    /**
     * Lays out the lines from left to right, each lineLength long and each starting lineLength
     * plus lineSpacing after the previous one.
     */
    private void drawInactiveIndicators(Canvas c, float indicatorStartX,
                                        float indicatorPosY, int itemCount)
    {
        paint.setColor(this.inactiveColor);
        // width of item indicator including padding
        var totalFrameWidth = lineLength + lineSpacing;

        float start = indicatorStartX;
        for (var i = 0; i < itemCount; i++)
        {
            c.drawLine(start, indicatorPosY, start + lineLength, indicatorPosY, paint);
            start += totalFrameWidth;
        }
    }
}
