/*
 * Binds the tree inflated from R.layout.constraint_group: a ConstraintLayout root holding four
 * image views, two text views and two Group helpers. inflate builds the tree and passes it to
 * bind. bind first casts the root, then resolves the eight children in a fixed order, and throws
 * on the first missing one before it constructs the holder. The object only stores references; it
 * adds no state or behaviour beyond them.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView. bind fills both from the one root, so a change made
     * through either reference affects the same layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView leadingImageView;

    @NonNull
    public final AppCompatImageView trailingImageView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatImageView thumbnailImageView;

    @NonNull
    public final AppCompatImageView badgeImageView;

    @NonNull
    public final AppCompatTextView badgeTextView;

    /**
     * Group is a ConstraintLayout helper that references other widgets by ID. Setting visibility
     * on a Group is applied to those widgets. The binding holds the Group itself, not the views it
     * references.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    private ConstraintGroupBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout contentLayout,
                                   @NonNull AppCompatImageView leadingImageView,
                                   @NonNull AppCompatImageView trailingImageView,
                                   @NonNull AppCompatTextView titleTextView,
                                   @NonNull AppCompatImageView thumbnailImageView,
                                   @NonNull AppCompatImageView badgeImageView,
                                   @NonNull AppCompatTextView badgeTextView,
                                   @NonNull Group firstGroup,
                                   @NonNull Group secondGroup) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.leadingImageView = leadingImageView;
        this.trailingImageView = trailingImageView;
        this.titleTextView = titleTextView;
        this.thumbnailImageView = thumbnailImageView;
        this.badgeImageView = badgeImageView;
        this.badgeTextView = badgeTextView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a ConstraintGroupBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static ConstraintGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is passed only so the inflater can build layout parameters, and the view is
        // added by hand below. When attachToRoot is true, root must not be null.
        View view = inflater.inflate(R.layout.constraint_group, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static ConstraintGroupBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
        // with ClassCastException before any child is searched, unlike ChatListBinding, which
        // casts last.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // Lookups run top to bottom and stop at the first null. If several IDs are gone from the
        // layout, the exception names only the first one in this order, here leadingImageView.
        // Restore that one and the next run reports the next.
        AppCompatImageView leadingImageView = ViewBindings.findChildViewById(rootView, R.id.leadingImageView);
        if (leadingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.leadingImageView));
        }

        AppCompatImageView trailingImageView = ViewBindings.findChildViewById(rootView, R.id.trailingImageView);
        if (trailingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.trailingImageView));
        }

        AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.titleTextView));
        }

        AppCompatImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, R.id.thumbnailImageView);
        if (thumbnailImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.thumbnailImageView));
        }

        AppCompatImageView badgeImageView = ViewBindings.findChildViewById(rootView, R.id.badgeImageView);
        if (badgeImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.badgeImageView));
        }

        AppCompatTextView badgeTextView = ViewBindings.findChildViewById(rootView, R.id.badgeTextView);
        if (badgeTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.badgeTextView));
        }

        // firstGroup and secondGroup are also the IDs FrameGroupBinding uses for its left and
        // middle groups. Each search stays inside its own rootView, so the two bindings never hand
        // out each other's views.
        Group firstGroup = ViewBindings.findChildViewById(rootView, R.id.firstGroup);
        if (firstGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.firstGroup));
        }

        Group secondGroup = ViewBindings.findChildViewById(rootView, R.id.secondGroup);
        if (secondGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.secondGroup));
        }

        // rootView is passed twice, once as the private root and once as contentLayout, which is
        // the same ConstraintLayout cast again.
        return new ConstraintGroupBinding((ConstraintLayout) rootView, contentLayout, leadingImageView,
                trailingImageView, titleTextView, thumbnailImageView, badgeImageView, badgeTextView,
                firstGroup, secondGroup);
    }
}
