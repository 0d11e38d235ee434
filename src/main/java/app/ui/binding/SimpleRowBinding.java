/*
 * Binds the simple_row layout: a root ConstraintLayout, exposed both through getRoot and as
 * rowContainer, plus one label text found by the label_text id. A missing label stops binding with
 * a NullPointerException naming the id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout rowContainer;

    @NonNull
    public final AppCompatTextView labelText;

    private SimpleRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout rowContainer,
            @NonNull AppCompatTextView labelText
    ) {
        this.root = root;
        this.rowContainer = rowContainer;
        this.labelText = labelText;
    }

    public static SimpleRowBinding bind(@NonNull View view) {
        // Cast before the lookup, so a wrong root type fails with ClassCastException first.
        final ConstraintLayout rowContainer = (ConstraintLayout) view;
        final int label_text = R.id.label_text;
        final AppCompatTextView labelText = ViewBindings.findChildViewById(view, label_text);
        if (labelText == null) throw new NullPointerException(missingViewMessageFor(view, label_text));
        // rowContainer fills both the root and rowContainer slots.
        return new SimpleRowBinding(rowContainer, rowContainer, labelText);
    }

    @NonNull
    public static SimpleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since the view is added to it by
        // hand after inflation.
        final View view = inflater.inflate(R.layout.simple_row, parent, false);
        if (attachToParent) parent.addView(view);
        return SimpleRowBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
