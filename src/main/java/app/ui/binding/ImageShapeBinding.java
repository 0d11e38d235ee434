/*
 * Binds a layout's FrameLayout root and its three required children, two shaped images and a close
 * icon, to final fields. inflate builds the tree and passes its root to bind. bind looks up each
 * child by ID in order, throws NullPointerException naming the first missing one, and only then
 * lets the private constructor store the references.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for a layout with two shaped images.
 */
public final class ImageShapeBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final FrameLayout root;

    /**
     * Refers to the same object as root, since bind passes the cast root view for both arguments.
     */
    public final FrameLayout container;
    public final ShapeableImageView imageFirst;
    public final ShapeableImageView imageSecond;
    public final AppCompatImageView closeIcon;

    private ImageShapeBinding(@NonNull FrameLayout root,
                              FrameLayout container,
                              ShapeableImageView imageFirst,
                              ShapeableImageView imageSecond,
                              AppCompatImageView closeIcon) {
        this.root = root;
        this.container = container;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.closeIcon = closeIcon;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageShapeBinding bind(@NonNull View rootView) {
        // This cast comes before the lookups, so a root that is not a FrameLayout fails with
        // ClassCastException before any child is searched.
        FrameLayout container = (FrameLayout) rootView;
        int id;
        ShapeableImageView imageFirst = ViewBindings.findChildViewById(rootView, R.id.iconImage_2);
        if (imageFirst == null) {
            id = R.id.iconImage_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Both images are ShapeableImageView, so only the ID separates imageFirst from
        // imageSecond. Swapping the two IDs would still compile but bind each field to the other
        // view.
        ShapeableImageView imageSecond = ViewBindings.findChildViewById(rootView, R.id.imageSecond_2);
        if (imageSecond == null) {
            id = R.id.imageSecond_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.closeIcon);
        if (closeIcon == null) {
            id = R.id.closeIcon;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        return new ImageShapeBinding((FrameLayout) rootView, container, imageFirst, imageSecond,
                closeIcon);
    }

    @NonNull
    public static ImageShapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return this layout's root, which
        // bind needs, rather than parent.
        View view = inflater.inflate(R.layout.image_shape, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
