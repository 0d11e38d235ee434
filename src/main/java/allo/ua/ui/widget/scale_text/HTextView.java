/*
 * An abstract text view base that lets callers drive a text animation by a progress value and
 * listen for its events. All three constructors route to the three-argument super constructor.
 */
package allo.ua.ui.widget.scale_text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import textanimation.AnimationListener;

public abstract class HTextView extends AppCompatTextView {

    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defSetAttr) {
        super(context, attrs, defSetAttr);
    }

    /**
     * Subclasses map progress to an animation state; the range depends on the animator they use.
     */
    public abstract void setProgress(float progress);

    public abstract void setAnimationListener(AnimationListener animationListener);
}
