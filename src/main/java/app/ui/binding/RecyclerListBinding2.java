/*
 * Binds the recycler_list_2 layout, rooted at a ConstraintLayout, to its single RecyclerView
 * child. inflate inflates the tree, attaches it to parent when asked and passes it to bind. bind
 * throws a NullPointerException naming R.id.recyclerView's resource if that child is absent.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView;
        recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RecyclerListBinding2((ConstraintLayout) view, recyclerView);
        }
        String missingId;
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false so layout params come from parent. A true
        // attachToParent needs a non-null parent for addView.
        root = inflater.inflate(R.layout.recycler_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
