/*
 * Finds the views of the title_image layout: a title text view, an image view, and a second text
 * view under tv_title. bind requires all three in that order and throws a NullPointerException
 * naming the first one missing. inflate builds the layout, can add it to a parent, and then binds
 * it.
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

public final class TitleImageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView subtitleText;

    private TitleImageBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatImageView imageView,
                              @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TitleImageBinding bind(@NonNull View view) {
        // Tracks the current id for the error message. If item_image_view is missing, the throw
        // names it, and tv_title is never searched.
        int id;
        id = R.id.item_title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.item_image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The view found under tv_title is stored in the subtitleText field.
                id = R.id.tv_title;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    // The root is cast only after all three views are found. A root that is not a
                    // ConstraintLayout fails here with a ClassCastException.
                    return new TitleImageBinding((ConstraintLayout) view,
                            titleText,
                            imageView,
                            subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only shapes the layout params. The view is added by hand only when attachToParent
        // is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.title_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
