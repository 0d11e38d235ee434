/*
 * Binds the shape_image layout: a ConstraintLayout root containing one ShapeableImageView with ID
 * imageView_6. inflate inflates the layout detached, adds it to parent when asked, and calls bind.
 * bind either returns a binding holding both views or throws NullPointerException naming
 * imageView_6 when that view is absent.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    private ShapeImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapeImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so the new root is returned; parent only supplies layout params.
        View root = inflater.inflate(R.layout.shape_image, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView_6;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new ShapeImageBinding((ConstraintLayout) rootView, imageView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
