/*
 * A single-line, end-ellipsized text view whose drawing is handed over entirely to a
 * CharByCharTextAnimator. That animator also receives the text, the progress and the listener.
 */
package allo.ua.ui.widget.scale_text;

import textanimation.AnimationListener;
import app.text.animation.CharByCharTextAnimator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ScaleTextView extends HTextView {
    private CharByCharTextAnimator scaler = new CharByCharTextAnimator();

    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defSetAttr) {
        super(context, attrs, defSetAttr);
        // The animator is set up with this view and the same attributes, right after the super
        // constructor.
        scaler.init(this, attrs, defSetAttr);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Text passed here goes to the animator rather than through setText.
     */
    public void setScaledText(CharSequence text) {
        scaler.setText(text);
    }

    /**
     * super.onDraw is skipped, so the normal text rendering never runs and only the animator
     * paints.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onDraw(Canvas canvas) {
        scaler.draw(canvas);
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        scaler.setListener(animationListener);
    }

    @Override
    public void setProgress(float progress) {
        scaler.setProgress(progress);
    }
}
