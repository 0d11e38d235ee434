/*
 * Text view whose two-argument constructor sets the typeface from the customFontType attribute, or
 * the FontsUtil default typeface when attrs is null.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.utils.FontsUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontTextView extends AppCompatTextView {

    /**
     * Sets no font, so this path leaves the AppCompat default typeface in place.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontFromAttributes(attrs);
    }

    private void setFontFromAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
            // A missing attribute yields type 1, the same default the other custom-font widgets
            // use.
            int fontType = typedArray.getInt(R.styleable.CustomFont_customFontType, 1);

            Typeface typeface = FontsUtil.getTypeface(getContext(), fontType);
            setTypeface(typeface);

            typedArray.recycle();
        } else {
            // Reached only when the two-argument constructor is called with null attrs.
            Typeface mTypeface = FontsUtil.getDefaultTypeface(getContext());
            setTypeface(mTypeface);
        }
    }
}
