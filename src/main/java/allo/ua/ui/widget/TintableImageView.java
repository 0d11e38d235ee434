/*
 * Extends an image view so a colour state list tints the image through a colour filter that
 * follows the view's drawable state. The tint comes from an XML attribute or from setColorFilter,
 * and drawableStateChanged applies the colour for the new state.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TintableImageView extends AppCompatImageView {

    private ColorStateList tintList;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructor with attributes reads the tint from XML.
        readTintAttributes(context, attrs, 0);
    }

    private void readTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0);
        tintList = a.getColorStateList(R.styleable.TintableImageView_tintableTint);
        a.recycle();
    }

    private void applyTint() {
        // A state with no matching colour falls back to 0, the fully transparent colour.
        setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A tint that is not stateful is never reapplied on state changes.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    public void setColorFilter(final ColorStateList tintList) {
        this.tintList = tintList;

        // The list must not be null here; the colour for the current state is applied at once.
        super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
