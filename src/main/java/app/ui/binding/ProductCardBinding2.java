/*
 * Binds a product card layout whose FrameLayout root holds five required children. inflate creates
 * the tree and passes its root to bind. bind resolves each child by ID in order and throws
 * NullPointerException with the resource name of the first one missing. Only then does it cast the
 * root and build the binding, whose fields never change afterwards.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for a product card layout.
 */
public final class ProductCardBinding2 implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final FrameLayout root;

    /**
     * Unlike root, container is found by ID among the root's children, so it is a separate
     * ConstraintLayout inside the FrameLayout.
     */
    public final ConstraintLayout container;
    public final View divider;
    public final ShapeableImageView imageShape;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelText;

    /**
     * Private so that only bind, after all five lookups succeed, can create an instance.
     */
    private ProductCardBinding2(@NonNull FrameLayout root,
                                ConstraintLayout container,
                                View divider,
                                ShapeableImageView imageShape,
                                AppCompatImageView iconView,
                                AppCompatTextView labelText) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.imageShape = imageShape;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductCardBinding2 bind(@NonNull View rootView) {
        int id;
        // The lookup searches the children's subtrees and returns null when the ID is absent,
        // which the check below turns into a named failure.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            id = R.id.container;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Read as plain View, so the lookup accepts whatever view class carries R.id.textName;
        // callers get only the View API through this field.
        View divider = ViewBindings.findChildViewById(rootView, R.id.textName);
        if (divider == null) {
            id = R.id.textName;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // R.id.iconImage_2 is also read by ImageShapeBinding. The same integer ID is resolved
        // separately within each layout's own tree.
        ShapeableImageView imageShape = ViewBindings.findChildViewById(rootView, R.id.iconImage_2);
        if (imageShape == null) {
            id = R.id.iconImage_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
            id = R.id.iconView;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText_4);
        if (labelText == null) {
            id = R.id.labelText_4;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The root is cast to FrameLayout only here, after every child was found, so a root of
        // another class surfaces as ClassCastException at this point.
        return new ProductCardBinding2((FrameLayout) rootView, container, divider, imageShape,
                iconView, labelText);
    }

    @NonNull
    public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root bind needs, while
        // parent still supplies layout params.
        View view = inflater.inflate(R.layout.product_card2, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }
}
