/*
 * Binds the overlay guideline layout: an overlay view, an icon, a guideline and a title under a
 * ConstraintLayout root. The root is also exposed a second time as contentLayout. inflate builds
 * the layout and hands the root to bind, or bind wraps an existing tree. bind checks four children
 * in order and either returns a complete binding or throws naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayGuidelineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View overlay;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final Guideline guideline;

    /**
     * Holds the same object that getRoot returns, so both references act on one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    private OverlayGuidelineBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View overlay,
            @NonNull AppCompatImageView imageIcon,
            @NonNull Guideline guideline,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.imageIcon = imageIcon;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false lets parent supply layout params only. When attachToParent is true, parent
        // must be non-null for the addView call.
        View root = inflater.inflate(R.layout.overlay_guideline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayGuidelineBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the child that failed.
        // Example: with image_icon missing, the message names image_icon and guideline is never
        // searched.
        missingId: {
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.image_icon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The root view doubles as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The content layout needs no lookup because findChildViewById searches only below the
            // root, never the root itself. Taking it by cast means it can never reach the
            // missing-id path.
            id = R.id.overlay_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Runs only after all four lookups found a view; the root must be a ConstraintLayout
            // for both casts to succeed.
            return new OverlayGuidelineBinding((ConstraintLayout) rootView, overlay, imageIcon,
                    guideline, contentLayout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
