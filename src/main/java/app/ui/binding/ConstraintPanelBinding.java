/*
 * Binds the constraint_panel layout to typed fields. inflate creates the tree and passes it to
 * bind, which resolves six children by id and wraps them with the root. The root ConstraintLayout
 * is stored twice: as the private root returned by getRoot and as the public container field, so
 * both name the same object. A child missing from the tree aborts binding with a
 * NullPointerException whose message carries the resource name of that id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPanelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View topDivider;

    /**
     * Same object as root; bind takes it from the cast of the bound view, not from an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final View separator;

    @NonNull
    public final View bottomDivider;

    /**
     * Filled from the view whose id is titleView. The layout has no id named caption.
     */
    @NonNull
    public final AppCompatTextView caption;

    private ConstraintPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull View topDivider,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull View separator,
            @NonNull View bottomDivider,
            @NonNull AppCompatTextView caption
    ) {
        this.root = root;
        this.topDivider = topDivider;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.separator = separator;
        this.bottomDivider = bottomDivider;
        this.caption = caption;
    }

    public static ConstraintPanelBinding bind(@NonNull View view) {
        final int top_divider = R.id.top_divider;
        final View topDivider = ViewBindings.findChildViewById(view, top_divider);
        if (topDivider == null) throw new NullPointerException(missingViewMessageFor(view, top_divider));
        // This cast runs after the top_divider lookup. A tree lacking top_divider therefore fails
        // with NullPointerException before a non-ConstraintLayout root fails with
        // ClassCastException.
        final ConstraintLayout container = (ConstraintLayout) view;
        final int icon = R.id.icon;
        final AppCompatImageView iconView = ViewBindings.findChildViewById(view, icon);
        if (iconView == null) throw new NullPointerException(missingViewMessageFor(view, icon));
        final int label = R.id.label;
        final AppCompatTextView labelView = ViewBindings.findChildViewById(view, label);
        if (labelView == null) throw new NullPointerException(missingViewMessageFor(view, label));
        final int separator = R.id.separator;
        final View separatorView = ViewBindings.findChildViewById(view, separator);
        if (separatorView == null) throw new NullPointerException(missingViewMessageFor(view, separator));
        final int bottom_divider = R.id.bottom_divider;
        final View bottomDivider = ViewBindings.findChildViewById(view, bottom_divider);
        if (bottomDivider == null) throw new NullPointerException(missingViewMessageFor(view, bottom_divider));
        final int titleView = R.id.titleView;
        final AppCompatTextView captionView = ViewBindings.findChildViewById(view, titleView);
        if (captionView == null) throw new NullPointerException(missingViewMessageFor(view, titleView));
        // container fills both the root and the container slots, which is what makes getRoot() ==
        // container hold.
        return new ConstraintPanelBinding(container, topDivider, container, iconView, labelView, separatorView, bottomDivider, captionView);
    }

    @NonNull
    public static ConstraintPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so bind always receives the inflated layout
        // root itself rather than parent.
        final View view = inflater.inflate(R.layout.constraint_panel, parent, false);
        if (attachToParent) parent.addView(view);
        return ConstraintPanelBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        // getResourceName returns the package:type/entry form, so a missing label yields a message
        // ending in ":id/label". An id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead of producing the message.
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
