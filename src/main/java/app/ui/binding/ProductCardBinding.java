/*
 * Binds the product_card layout, a ConstraintLayout root with a divider, two image views and two
 * text views, to typed final fields. inflate creates the tree and calls bind. bind looks the five
 * children up in field order; the first one missing stops the search and raises a
 * NullPointerException carrying that id's resource name. Only when all five are present is the
 * root cast and the instance built.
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

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView badge,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params; attachment is done
        // below when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return with id still holding the id just searched. For
        // example, if divider and thumbnail are found but badge is not, id is R.id.badge, the
        // message names badge, and title_text and subtitle_text are never searched.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            // A view with this id but of another class fails the cast with ClassCastException
            // instead of the missing-view exception; the same holds for each typed lookup here.
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.badge;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root cast comes last, so a root that is not a ConstraintLayout is reported only
            // after all five children were found.
            return new ProductCardBinding((ConstraintLayout) rootView, divider, thumbnail, badge, titleText, subtitleText);
        }
        // getResourceName turns the int id back into its package-qualified name, which makes the
        // message readable. It runs only on the failure path.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
