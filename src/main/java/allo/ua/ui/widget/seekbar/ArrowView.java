/*
 * A small fixed-size view that draws a downward-pointing filled triangle, used as an arrow under
 * the seekbar. Its size comes from 12 dp by 7 dp converted once in the constructor. setColor
 * repaints it in a new colour.
 */
package allo.ua.ui.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arrow indicator for the seekbar
 */

public class ArrowView extends View {

    private final Paint paint;
    private final Path path;
    private final int width;
    private final int height;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The path runs from the top-left corner to the top-right corner, then down to the bottom
        // middle, and closes. This makes a triangle pointing down.
        this.width = ReviewActions.dpToPx(context, 12f);
        this.height = ReviewActions.dpToPx(context, 7f);
        this.path = new Path();
        this.path.moveTo(0, 0);
        this.path.lineTo(this.width, 0);
        this.path.lineTo(this.width / 2.0F, (float) this.height);
        this.path.close();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1);
    }

    protected void onDraw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * The layout's measure specs are ignored; the view always takes the arrow's own size.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.width, this.height);
    }

    /**
     * Until this is called, the paint keeps its default colour.
     */
    void setColor(int alphaColor) {
        this.paint.setColor(alphaColor);
        invalidate();
    }
}
