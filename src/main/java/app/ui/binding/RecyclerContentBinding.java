/*
 * Binds the recycler_content layout: a ConstraintLayout root with a RecyclerView, two images, two
 * plain views and two text views. Callers either go through inflate, which inflates detached,
 * optionally attaches to parent and calls bind, or call bind directly on an existing tree. bind
 * checks the seven children one at a time and stops at the first absent one, so it either returns
 * a complete binding or throws a NullPointerException naming that view's ID. Several field names
 * differ from the IDs behind them, so check bind before renaming either.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerContentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Bound to the view with ID backgroundView.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * Holds the view with ID label_2.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds the ShapeableImageView with ID iconImage_2.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Holds the view with ID titleText_23.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    private RecyclerContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView imageView,
            @NonNull View dividerTop,
            @NonNull View dividerBottom,
            @NonNull AppCompatTextView titleText,
            @NonNull ShapeableImageView avatarImage,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so the returned view is the new root; inflate with true would return
        // parent instead.
        View root = inflater.inflate(R.layout.recycler_content, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerContentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and a break carries that id to the error path. For example,
        // if image is absent, recyclerView has already been found and backgroundView onward is
        // never searched.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.backgroundView;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }
            id = R.id.dividerBottom_2;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }
            id = R.id.label_2;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.iconImage_2;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.titleText_23;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all seven children exist.
            return new RecyclerContentBinding(
                    (ConstraintLayout) rootView, recyclerView, imageView, dividerTop,
                    dividerBottom, titleText, avatarImage, subtitleText
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
