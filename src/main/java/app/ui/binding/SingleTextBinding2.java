/*
 * Finds the single required text view of a layout and pairs it with the root. The class has only
 * bind and getRoot, so it binds a view that already exists and never inflates one.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatTextView label;

    private SingleTextBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout content,
                               @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.content = content;
        this.label = label;
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View view) {
        // The root is cast before the label lookup, so a root of the wrong type fails with a
        // ClassCastException ahead of any missing-label check. The same object fills both rootView
        // and content.
        ConstraintLayout viewAsViewGroup = (ConstraintLayout) view;
        AppCompatTextView label = ViewBindings.findChildViewById(view, R.id.title_text_view);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.title_text_view)));
        }
        return new SingleTextBinding2(viewAsViewGroup,
                viewAsViewGroup,
                label);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
