/*
 * Binds the text_triple layout: three text views and a divider under a ConstraintLayout root. bind
 * requires four ids in order and throws a NullPointerException naming the first one missing.
 * inflate builds the layout, optionally attaches it, and delegates to bind.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextTripleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Read from id btnFirst; secondText and thirdText come from btnSecond and btnThird.
     */
    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    /**
     * Read from id divider_12.
     */
    public final View divider;

    private TextTripleBinding(ConstraintLayout rootView, AppCompatTextView firstText,
            AppCompatTextView secondText, AppCompatTextView thirdText, View divider) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the root itself is returned, then adds it to parent only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static TextTripleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_triple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress, so a null result leaves it on the missing id once the ifs
     * fall through to the throw. The root is cast only in the final constructor call, after all
     * four views are found.
     */
    public static TextTripleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnFirst;
            AppCompatTextView btnFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnFirst != null) {
                id = R.id.btnSecond;
                AppCompatTextView btnSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (btnSecond != null) {
                    id = R.id.btnThird;
                    AppCompatTextView btnThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (btnThird != null) {
                        id = R.id.divider_12;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            return new TextTripleBinding((ConstraintLayout) rootView, btnFirst, btnSecond, btnThird, divider);
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: a layout lacking btnThird passes two lookups, leaves id at R.id.btnThird and
        // reports its resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
