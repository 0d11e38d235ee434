package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose only required descendant is the list. getRoot returns the FrameLayout that holds
 * it.
 */
public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerFrameBinding(@NonNull FrameLayout rootView,
                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a RecyclerFrameBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static RecyclerFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With false, root only shapes the layout params. When attachToRoot is true, root must be
        // non-null.
        View view = inflater.inflate(R.layout.recycler_frame, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        // ChatListBinding and ShimmerListBinding2 look up the same id for their list.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_4);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.recyclerView_4));
        }
        // A root that is not a FrameLayout throws ClassCastException here, after the child lookup
        // has already succeeded.
        return new RecyclerFrameBinding((FrameLayout) rootView, recyclerView);
    }
}
