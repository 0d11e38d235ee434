/*
 * Wraps the single_text layout, whose ConstraintLayout root holds one required AppCompatTextView;
 * inflate builds the tree and bind looks up the text view, throwing NullPointerException with the
 * id's resource name if it is missing.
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

public final class SingleTextBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView textView;

    private SingleTextBinding3(ConstraintLayout rootView,
            AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static SingleTextBinding3 bind(View rootView) {
        int id = R.id.textView;
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast, so a root of another type throws ClassCastException even when the text
        // view was found.
        return new SingleTextBinding3((ConstraintLayout) rootView,
                textView);
    }

    public static SingleTextBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the new root; addView then attaches
        // it when attachToParent is true.
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
