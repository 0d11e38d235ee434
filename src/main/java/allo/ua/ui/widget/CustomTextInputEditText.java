/*
 * An edit text whose getHint returns the hint field stored on TextView itself, read by reflection,
 * rather than the value that TextInputEditText's own getHint works out.
 */
package allo.ua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;

public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(Context context) {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads TextView's private mHint field; it throws when that field is absent or access to it is
     * refused.
     */
    private CharSequence getMeizuHintHack() throws NoSuchFieldException, IllegalAccessException {
        Field mHint = TextView.class.getDeclaredField("mHint");
        mHint.setAccessible(true);
        Object value = mHint.get(this);
        return (CharSequence) value;
    }

    @Override
    public CharSequence getHint() {
        try {
            return getMeizuHintHack();
        } catch (Exception e) {
            return super.getHint();
        }
    }
}
