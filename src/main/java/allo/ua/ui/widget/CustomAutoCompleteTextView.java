/*
 * Auto-complete text field that takes its font from the customFontType XML attribute. Both
 * constructors call initFont after the superclass is set up, and FontsUtil turns the type number
 * into a Typeface.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.utils.FontsUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public CustomAutoCompleteTextView(@NonNull Context context) {
        super(context);
        initFont(context, null);
    }

    public CustomAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFont(context, attrs);
    }

    private void initFont(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Runs only for XML inflation; the context-only constructor passes null attrs, so such
        // views keep the superclass typeface.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);

            // Reads the customFontType attribute; font type 1 is used
            // when the attribute is absent.
            int fontFamily = a.getInt(R.styleable.CustomFont_customFontType, 1);
            Typeface newTypeface = FontsUtil.getTypeface(context, fontFamily);
            setTypeface(newTypeface);

            // Returns the TypedArray to the system pool; it must come after the last read.
            a.recycle();
        }
    }
}
