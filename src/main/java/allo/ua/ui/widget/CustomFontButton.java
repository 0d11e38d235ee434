/*
 * Button whose typeface comes from the customFontType attribute through FontsUtil, set once at
 * construction.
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
import androidx.appcompat.widget.AppCompatButton;

public class CustomFontButton extends AppCompatButton {


    public CustomFontButton(@NonNull Context context) {
        super(context);
        initFont(context, null);
    }

    public CustomFontButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFont(context, attrs);
    }

    private void initFont(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A button built in code passes null attrs and so skips this block, keeping the default
        // AppCompat typeface.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);

            // Reads the customFontType attribute and falls back to font type 1.
            int fontFamily = a.getInt(R.styleable.CustomFont_customFontType, 1);
            Typeface newTypeface = FontsUtil.getTypeface(context, fontFamily);
            setTypeface(newTypeface);

            // Releases the styled attributes after the font number has been read; the array must
            // not be used after this.
            a.recycle();
        }
    }
}
