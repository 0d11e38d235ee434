/*
 * Wraps R.layout.shimmer_placeholder6, whose root must be a ShimmerFrameLayout. bind looks up no
 * children and only checks and casts the root.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding6 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout root;

    private ShimmerPlaceholderBinding6(@NonNull ShimmerFrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerPlaceholderBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching to parent, then adds it only on request; parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.shimmer_placeholder6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerPlaceholderBinding6 bind(@NonNull View rootView) {
        // @NonNull is not checked at run time, and a cast of null would pass silently, so a null
        // root is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ShimmerFrameLayout.
        return new ShimmerPlaceholderBinding6((ShimmerFrameLayout) rootView);
    }
}
