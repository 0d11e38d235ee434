/*
 * Holds typed references to the views of the constraint_item layout: a ConstraintLayout root with
 * a divider, a caption text view and an icon image view. inflate builds the view tree and hands it
 * to bind. bind looks each child up by id; it throws a NullPointerException naming the first id it
 * cannot find, and otherwise wraps the views in a new instance. All fields are final and set only
 * by the private constructor, so every instance comes from bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Not looked up by id: bind sets this to the root ConstraintLayout, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    private ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull AppCompatTextView caption, @NonNull AppCompatImageView icon,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.divider = divider;
        this.caption = caption;
        this.icon = icon;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets parent supply the root's layout params without
        // attaching it. Attaching happens below only when asked, and then parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view. For
        // example, if the divider is found but the caption is not, the message ends with the
        // caption id's resource name and the image lookup never runs.
        missingId: {
            id = R.id.item_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.caption;
            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // The root is cast only after all three lookups. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException only once every child has been found.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ConstraintItemBinding((ConstraintLayout) rootView, divider, caption, icon, container);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
