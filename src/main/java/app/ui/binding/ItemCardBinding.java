/*
 * Gives typed access to the four required children of the item card layout through final fields.
 * inflate inflates the layout and forwards its root to bind. bind finds each child by ID, throws
 * NullPointerException with the resource name of the first one missing, and constructs the binding
 * only after all four are found. The fields are set once in the private constructor.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an item card layout.
 */
public final class ItemCardBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final FrameLayout root;

    /**
     * Found by ID among the root's children rather than being the root itself, so it is a separate
     * view from root.
     */
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final TextView textView;
    public final LinearLayout linearLayout;

    private ItemCardBinding(@NonNull FrameLayout root,
                             CardView cardView,
                             AppCompatImageView imageView,
                             TextView textView,
                             LinearLayout linearLayout) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
        this.linearLayout = linearLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // The root is cast only when the binding is constructed. A root that is not a FrameLayout
        // therefore throws ClassCastException only after all four lookups have succeeded.
        int id;
        // The lookup searches under rootView's children, so an ID carried by the root alone would
        // not satisfy this check.
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
        if (cardView == null) {
            id = R.id.cardView;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_4);
        if (imageView == null) {
            id = R.id.imageView_4;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView_2);
        if (textView == null) {
            id = R.id.textView_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout_2);
        if (linearLayout == null) {
            id = R.id.linearLayout_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only when all four children were found; the cast here is what enforces a
        // FrameLayout root.
        return new ItemCardBinding((FrameLayout) rootView, cardView, imageView, textView, linearLayout);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is this layout's root and not parent,
        // which is the view bind expects.
        View view = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on it
            // without a check.
            parent.addView(view);
        }
        return bind(view);
    }
}
