/*
 * Holds typed references to the views of the fading_recycler layout: a FrameLayout root and one
 * FadingEdgeRecyclerView child. Callers either call inflate, which hands the new tree to bind, or
 * pass an existing tree straight to bind. bind builds an instance only after the child is found,
 * so a returned binding never holds a null field.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.utils.recycler.FadingEdgeRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FadingRecyclerBinding implements ViewBinding {

    private final FrameLayout rootView;

    @NonNull
    public final FadingEdgeRecyclerView recyclerView;

    private FadingRecyclerBinding(
            @NonNull FrameLayout rootView,
            @NonNull FadingEdgeRecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FadingRecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates against parent so the root gets layout params from it, but always with
        // attachToParent false. Inflating with true would return parent rather than the new root,
        // and bind needs the new root.
        View root = inflater.inflate(R.layout.fading_recycler, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FadingRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the ID that was not found.
        missingId: {
            id = R.id.recyclerView_3;
            FadingEdgeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a tree whose root is another type fails here
            // with ClassCastException.
            return new FadingRecyclerBinding((FrameLayout) rootView, recyclerView);
        }
        // Reached only through the break. getResourceName turns the failing ID into its
        // package:type/entry name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
