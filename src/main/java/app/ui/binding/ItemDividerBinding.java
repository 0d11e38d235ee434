/*
 * Turns a layout whose root is a ConstraintLayout into typed references to a divider view, an
 * image and a text view, with the root exposed again as contentLayout. inflate builds the tree,
 * attaches it to the parent only on request and passes the root to bind. bind looks up the
 * children by id in turn and throws an exception naming the first id it could not find.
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

public final class ItemDividerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, so a view of any class under id dividerView satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    private ItemDividerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull View dividerView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDividerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast sits between lookups: a missing divider or image is reported by id first,
            // while a root of another type with both present fails here with ClassCastException
            // before labelText is searched.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ItemDividerBinding((ConstraintLayout) rootView, contentLayout, dividerView,
                    iconImage, labelText);
        }
        // getResourceName turns the numeric id into its full resource name for the message, for
        // example the name of labelText when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
