/*
 * Seek bar that draws a tick at each step and a white label showing progress plus one above the
 * thumb position. The constructors prepare the paints and the label height once. On every redraw,
 * onDraw places the ticks and the label from the current width, padding, margins and progress.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.utils.FontsUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

public class CustomSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    private int textHeight;
    protected Paint textPaint;
    protected Paint activePaint;
    protected Paint inactivePaint;

    public CustomSeekBar(Context context) {
        super(context);
        initPaints(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(@NonNull Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(FontsUtil.getTypeface(context, 1));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(spToPx(14));
        textPaint.setStyle(Paint.Style.FILL);
        // Height of the starting label, which onDraw reuses to center every later label
        // vertically.
        String text = String.valueOf(getRealProgress());
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textHeight = bounds.height();

        activePaint = new Paint();
        activePaint.setStrokeWidth(dpToPx(1.5));
        activePaint.setColor(ContextCompat.getColor(getContext(), R.color.range_bar_active_color));
        activePaint.setStyle(Paint.Style.FILL);

        inactivePaint = new Paint();
        inactivePaint.setStrokeWidth(dpToPx(1.5));
        inactivePaint.setColor(ContextCompat.getColor(getContext(), R.color.range_bar_color));
        inactivePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Uses system display metrics, not the view's context, and truncates to whole pixels before
     * returning a float; 14 sp at scaledDensity 2.0 gives 28.0.
     */
    public static float spToPx(double sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The shown value is one above the raw progress, so progress 0 reads as 1.
     */
    public int getRealProgress() {
        return getProgress() + 1;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = String.valueOf(getRealProgress());
        float textWidth = textPaint.measureText(text);
        canvas.save();

        int maxProgress = getMax();
        double ratio = getProgress() / (double) maxProgress;
        int width = getWidth();
        int height = getHeight();
        int bottom = getPaddingBottom();
        int top = getPaddingTop();
        // The parent must supply MarginLayoutParams; any other kind makes this cast throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int startMargin = getPaddingLeft() + layoutParams.leftMargin;
        int endMargin = getPaddingRight() + layoutParams.rightMargin;
        // Centers the label box vertically, so height 40 and textHeight 10 give textY 15; a label
        // taller than the view is pinned to the top.
        int textY = (height - textHeight) / 2;
        if (textY < 0) {
            textY = 0;
        }

        // Ticks start 5 dp above the vertical center and end at it; in a view too short for that,
        // they start 1 dp from the top.
        int strokeTop = (getHeight() / 2) - dpToPx(5);
        if (strokeTop < 0) {
            strokeTop = dpToPx(1);
        }

        // Tick marks for every step except the current one; passed steps use the active color
        for (int i = 0; i <= maxProgress; i++) {
            if (i == getProgress()) continue;
            // Spreads the steps over the width inside padding and margins, less one stroke width.
            // With width 500, margins 20 and 20, density 2 (stroke 3 px) and max 4, step 2 gives
            // 0.5 × 457, truncated to 228, so x = 228 + 20 + 1 = 249.
            int progressWidth = (int) ((double) i / (double) maxProgress * ((double) width - (double) startMargin - (double) endMargin - dpToPx(1.5)));
            int strokeX = progressWidth + startMargin + dpToPx(1.5) / 2;
            if (i < getProgress()) {
                canvas.drawLine(strokeX, strokeTop, strokeX, getHeight() / 2f, activePaint);
            } else {
                canvas.drawLine(strokeX, strokeTop, strokeX, getHeight() / 2f, inactivePaint);
            }
        }

        // Centers the label on the current step without the stroke allowance; progress 2 of 4 in
        // that view starts at 230 + 20 minus half the text width.
        float xPos = (int) ((width - startMargin - endMargin) * ratio) + startMargin - textWidth / 2;

        // The baseline sits textHeight below textY, shifted down by the top padding.
        canvas.drawText(text, xPos, (float) (textHeight + textY) + top, textPaint);
        canvas.restore();
    }
}
