/*
 * Binds the icon_row layout, where the root ConstraintLayout doubles as the row container. bind
 * casts the root and then finds a divider, an icon and a label by id. The same root object fills
 * both the root and the rowContainer fields. The first missing child ends binding with a
 * NullPointerException naming its id.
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

public final class IconRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Identical to the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rowContainer;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    private IconRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout rowContainer,
            @NonNull View dividerView,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView labelText
    ) {
        this.root = root;
        this.rowContainer = rowContainer;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    public static IconRowBinding bind(@NonNull View view) {
        // Cast first, so a root that is not a ConstraintLayout fails before any child lookup.
        final ConstraintLayout rowContainer = (ConstraintLayout) view;
        final int row_divider = R.id.row_divider;
        final View dividerView = ViewBindings.findChildViewById(view, row_divider);
        if (dividerView == null) throw new NullPointerException(missingViewMessageFor(view, row_divider));
        final int icon_view = R.id.icon_view;
        final AppCompatImageView iconView = ViewBindings.findChildViewById(view, icon_view);
        if (iconView == null) throw new NullPointerException(missingViewMessageFor(view, icon_view));
        final int titleView = R.id.titleView;
        // labelText is filled from the titleView id.
        final AppCompatTextView labelText = ViewBindings.findChildViewById(view, titleView);
        if (labelText == null) throw new NullPointerException(missingViewMessageFor(view, titleView));
        // rowContainer is deliberately passed for both the root and rowContainer parameters.
        return new IconRowBinding(rowContainer, rowContainer, dividerView, iconView, labelText);
    }

    @NonNull
    public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the view parent-appropriate layout
        // params. The view is then added only if attachToParent is true.
        final View view = inflater.inflate(R.layout.icon_row, parent, false);
        if (attachToParent) parent.addView(view);
        return IconRowBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        // Example: a missing row_divider gives "Missing required view with ID: " followed by the
        // package, ":id/row_divider".
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
