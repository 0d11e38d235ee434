/*
 * Binds the recycler_container layout, a FrameLayout root with one RecyclerView found by id
 * recycler_list. inflate builds the tree and calls bind, which returns a new instance or throws a
 * NullPointerException naming recycler_list if no such view is under the root.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    private RecyclerContainerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so the root gets matching layout params but stays
        // unattached; only when attachToParent is true is it added, and parent must then not be
        // null.
        View root = inflater.inflate(R.layout.recycler_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerContainerBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_list;
        // The lookup yields null when no view under the root has this id. A view with the id but
        // of another class throws ClassCastException here instead.
        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        // The root is cast only after the RecyclerView is found, so a missing child is reported
        // before a wrong root type.
        return new RecyclerContainerBinding((FrameLayout) rootView, recyclerList);
    }
}
