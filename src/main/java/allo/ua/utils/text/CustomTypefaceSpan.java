/*
 * Applies a given Typeface object in a TypefaceSpan during both drawing and measuring, so measured
 * text widths match the drawn glyphs. When the paint's current typeface has bold or italic that
 * the new typeface lacks, those styles are imitated with fake bold and a skew.
 */
package allo.ua.utils.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        // The family name passed to the parent is empty; both update methods apply the stored
        // Typeface instead.
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        // A null typeface leaves the paint untouched.
        if (tf == null) {
            return;
        }

        int oldStyle;
        Typeface currentTf = paint.getTypeface();
        if (currentTf == null) {
            oldStyle = Typeface.NORMAL;
        } else {
            oldStyle = currentTf.getStyle();
        }

        // Keeps the styles the old typeface had that the new one lacks: old BOLD_ITALIC (3) over
        // new NORMAL (0) gives 3, so both are faked, while old BOLD (1) over new BOLD (1) gives 0,
        // so nothing is.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
