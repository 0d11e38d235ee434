/*
 * Binds the recycler layout, whose single required child is a RecyclerView. inflate builds the
 * tree and calls bind, which returns the RecyclerView together with the root or throws
 * NullPointerException if it is absent.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    private RecyclerBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * When shouldAttachToParent is true, parent must be non-null, because the root is attached by
     * the explicit addView after inflation.
     */
    public static RecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = layoutInflater.inflate(R.layout.recycler, parent, false);
        if (shouldAttachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * With one lookup there is no resId variable: the failure is thrown directly with the
     * recyclerView id name.
     */
    public static RecyclerBinding bind(View view) {

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
        }
        // The root itself is cast to ConstraintLayout, so a root of another type throws
        // ClassCastException even when the RecyclerView was found.
        return new RecyclerBinding((ConstraintLayout) view, recyclerView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
