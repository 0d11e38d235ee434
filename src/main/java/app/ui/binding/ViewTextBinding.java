/*
 * Binds the view_text layout, a divider and a text view under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which returns both children with the root or throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewTextBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final View dividerView;
    public final AppCompatTextView textView;

    private ViewTextBinding(ConstraintLayout rootLayout, View dividerView, AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.textView = textView;
    }

    /**
     * Parent supplies LayoutParams during inflation but is attached only by the explicit addView,
     * so it must be non-null when shouldAttachToParent is true.
     */
    public static ViewTextBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = layoutInflater.inflate(R.layout.view_text, parent, false);
        if (shouldAttachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static ViewTextBinding bind(View view) {
        int resId;


        // The divider is checked first; if both views are missing, only dividerView is named in
        // the exception.
        View dividerView = ViewBindings.findChildViewById(view, R.id.dividerView);
        if (dividerView == null) {
            resId = R.id.dividerView;
        } else {


            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textView);
            if (textView == null) {
                resId = R.id.textView;
            } else {

                // The root is cast to ConstraintLayout only after both lookups succeed; a root of
                // another type throws ClassCastException here.
                return new ViewTextBinding((ConstraintLayout) view, dividerView, textView);
            }
        }


        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
