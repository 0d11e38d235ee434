package allo.ua.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import styles.ItemStyleables;

public class TintableImageView extends AppCompatImageView {

    /**
     * Null until attributes are read; the one-argument constructor never sets it.
     */
    private ColorStateList tintList;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs, 0);
    }

    private void readTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, ItemStyleables.A, defStyle, 0);
        tintList = a.getColorStateList(0);
        a.recycle();
    }

    private void applyTint() {
        // Falls back to color 0 when no state in the list matches.
        setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list can change color on a state change, so single-color lists are
        // skipped.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    public void setColorFilter(final ColorStateList tintList) {
        this.tintList = tintList;

        super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
