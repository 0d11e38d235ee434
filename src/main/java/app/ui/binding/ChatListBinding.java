/*
 * Wraps the view tree inflated from R.layout.chat_list and keeps direct references to five
 * required descendants, so callers do not repeat lookups. The root must be a ConstraintLayout.
 * inflate creates the tree and hands it to bind. bind resolves each child by ID, stops at the
 * first one that is absent, and only then builds the holder through the private constructor. Every
 * field is final and set once, so a binding stays tied to the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatListBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView secondaryTextView;

    @NonNull
    public final RecyclerView recyclerView;

    private ChatListBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView textView,
                            @NonNull AppCompatImageView imageView,
                            @NonNull View divider,
                            @NonNull AppCompatTextView secondaryTextView,
                            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.textView = textView;
        this.imageView = imageView;
        this.divider = divider;
        this.secondaryTextView = secondaryTextView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a ChatListBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static ChatListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the inflater take layout parameters from the
        // parent without adding the view. Attaching happens separately below, so a true flag needs
        // a non-null root, or addView throws.
        View view = inflater.inflate(R.layout.chat_list, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static ChatListBinding bind(@NonNull View rootView) {
        // Each lookup searches only the descendants of rootView. IDs such as recyclerView_4, which
        // ShimmerListBinding2 also uses, therefore only match views in this tree. A null result
        // throws at once. The message carries the full resource name from getResourceName, which
        // makes the absent ID readable in the stack trace.
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.textView));
        }

        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_8);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.imageView_8));
        }

        View divider = ViewBindings.findChildViewById(rootView, R.id.divider_19);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.divider_19));
        }

        AppCompatTextView secondaryTextView = ViewBindings.findChildViewById(rootView, R.id.secondaryTextView);
        if (secondaryTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.secondaryTextView));
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_4);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.recyclerView_4));
        }

        // The cast comes after all five lookups. A root that is not a ConstraintLayout fails here
        // with ClassCastException, but only after every child was found.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ChatListBinding(rootLayout, textView, imageView, divider, secondaryTextView, recyclerView);
    }
}
