/*
 * Small view helpers: visibility changes that skip redundant setVisibility calls, a cursor move to
 * the end of a field, a descendant's top offset within a parent, and date display.
 */
package allo.ua.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ViewUtil {
    public static void hide(View view) {
        // Checking the current state first avoids a setVisibility call when nothing would change.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void show(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setVisibleOrGone(boolean isVisible, View view) {
        if (isVisible) {
            show(view);
        } else {
            hide(view);
        }
    }

    public static void setVisibleOrInvisible(boolean isVisible, View view) {
        if (isVisible) {
            show(view);
        } else {
            invisible(view);
        }
    }

    /**
     * Only a focused field moves its cursor; text must be no longer than the field's current
     * content, or setSelection throws.
     */
    public static void moveCursorToEnd(EditText editText, String text) {
        if (editText.isFocused()) {
            editText.setSelection(text.length());
        }
    }
    /**
     * Converts the target's drawing rect into the parent's coordinate space and returns its top;
     * target must be a descendant of parent, or offsetDescendantRectToMyCoords throws.
     */
    public static int getTopInParent(View target, ViewGroup parent) {
        Rect offSetBound = new Rect();
        target.getDrawingRect(offSetBound);
        parent.offsetDescendantRectToMyCoords(target, offSetBound);
        return offSetBound.top;
    }

    /**
     * Builds a new formatter on each call and shows zero-padded day, month and four-digit year
     * separated by dots, using the default locale.
     */
    public static void setFormattedDate(TextView textView, Calendar calendar) {
        String myFormat = "dd.MM.yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        textView.setText(sdf.format(calendar.getTime()));
    }
}
