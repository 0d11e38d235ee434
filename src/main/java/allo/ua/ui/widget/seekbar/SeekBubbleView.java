/*
 * A teardrop-shaped bubble that shows seekbar progress text. Its size is fixed once from the
 * description passed to the constructor, and later text is centred in that shape. setProgress sets
 * the text to draw and must run before the first draw, because onDraw uses that text. onMeasure
 * reports the size computed in configure.
 */
package allo.ua.ui.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * A bubble view displaying the values of a seekbar progress
 */

public class SeekBubbleView extends View {

    private String text;
    private float width;
    private float height;
    private Path path;
    private Paint paint;
    private float textSize;
    private float textHeight;
    private int textColor;
    private int bubbleColor;
    private Context context;

    SeekBubbleView(Context context, float textSize, int textColor, int bubbleColor, String description) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;
        configure(description);
    }

    private void configure(String description) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        // The bubble is sized from this description, not from later progress text, so wider text
        // set later is not resized for.
        paint.getTextBounds(description, 0, description.length(), bounds);
        //width fits the text with padding, but is never below the minimum
        width = bounds.width() + ReviewActions.dpToPx(context, 4f);
        int minWidth = ReviewActions.dpToPx(context, 36f);
        if (width < minWidth) width = minWidth;
        textHeight = bounds.height();
        // For example, if the padded text width comes to 50 px but the minimum converts to 72 px,
        // width becomes 72, height becomes 86.4, and onMeasure reports 72 by 86.
        height = width * 1.2f;
        buildBubblePath();
    }

    private void buildBubblePath() {
        path = new Path();
        RectF oval = new RectF(0, 0, width, width);
        // This is a 270-degree arc of a circle of diameter width, starting at 135 degrees (lower
        // left) and going clockwise over the top to lower right. The line to the bottom middle
        // then forms the point.
        path.arcTo(oval, 135, 270);
        path.lineTo(width / 2, height);
        path.close();
    }

    protected void onDraw(Canvas canvas) {
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        paint.setColor(textColor);
        // The x position is the centre because the paint's alignment is CENTER. The baseline is
        // shifted a quarter of the text height below the middle to centre the text vertically.
        canvas.drawText(text, width / 2, height / 2 + textHeight / 4, paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) width, (int) height);
    }

    void setProgress(String description) {
        this.text = description;
        invalidate();
    }
}
