package app.ui.binding;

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

/**
 * contentLayout is the root itself, so getRoot() and contentLayout return the same
 * ConstraintLayout. Each Group overrides the visibility of the views it references whenever its
 * own visibility is set.
 */
public final class ConstraintGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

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

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    /**
     * Five AppCompatImageView parameters and two Group parameters share types, so swapped
     * arguments compile. Keep the order matched with the call in bind.
     */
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
        // Passing false still lets a non-null root supply layout params. When attachToRoot is
        // true, root must be non-null or addView throws.
        View view = inflater.inflate(2131559074, root, false);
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
        // This cast runs before any lookup. A root of another type throws ClassCastException even
        // when all children are present.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // Lookups run in field order, and the first absent id throws a NullPointerException naming
        // it. Views beneath rootView are searched, never rootView itself.
        AppCompatImageView leadingImageView = ViewBindings.findChildViewById(rootView, 2131362640);
        if (leadingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362640));
        }

        // FrameGroupBinding binds this id as topImageView.
        AppCompatImageView trailingImageView = ViewBindings.findChildViewById(rootView, 2131362644);
        if (trailingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362644));
        }

        AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, 2131362646);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362646));
        }

        AppCompatImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, 2131362931);
        if (thumbnailImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362931));
        }

        // FrameGroupBinding binds this id as leftImageView.
        AppCompatImageView badgeImageView = ViewBindings.findChildViewById(rootView, 2131362934);
        if (badgeImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362934));
        }

        AppCompatTextView badgeTextView = ViewBindings.findChildViewById(rootView, 2131362936);
        if (badgeTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362936));
        }

        // FrameGroupBinding binds this id and the next one as leftGroup and middleGroup.
        Group firstGroup = ViewBindings.findChildViewById(rootView, 2131363070);
        if (firstGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131363070));
        }

        Group secondGroup = ViewBindings.findChildViewById(rootView, 2131363077);
        if (secondGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131363077));
        }

        return new ConstraintGroupBinding((ConstraintLayout) rootView, contentLayout, leadingImageView,
                trailingImageView, titleTextView, thumbnailImageView, badgeImageView, badgeTextView,
                firstGroup, secondGroup);
    }
}
