package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The root itself is the ShimmerFrameLayout, and placeholderView is its only required descendant.
 */
public final class ShimmerPlaceholderBinding5 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final View placeholderView;

    private ShimmerPlaceholderBinding5(@NonNull ShimmerFrameLayout rootView,
                                       @NonNull View placeholderView) {
        this.rootView = rootView;
        this.placeholderView = placeholderView;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a ShimmerPlaceholderBinding5 object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static ShimmerPlaceholderBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false still lets a non-null root supply layout params. When attachToRoot is
        // true, root must be non-null or addView throws.
        View view = inflater.inflate(R.layout.shimmer_placeholder5, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static ShimmerPlaceholderBinding5 bind(@NonNull View rootView) {
        // rootView itself is not matched, only views beneath it. An absent id throws a
        // NullPointerException naming it.
        View placeholderView = ViewBindings.findChildViewById(rootView, R.id.container);
        if (placeholderView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.container));
        }
        // A root that is not a ShimmerFrameLayout throws ClassCastException, and this is checked
        // only after the placeholder lookup.
        return new ShimmerPlaceholderBinding5((ShimmerFrameLayout) rootView, placeholderView);
    }
}
