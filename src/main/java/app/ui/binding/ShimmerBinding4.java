/*
 * Wraps a layout with no bound children. inflate creates R.layout.shimmer4 and bind only casts its
 * root to ShimmerFrameLayout, so getRoot is the binding's only accessor.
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

public final class ShimmerBinding4 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout root;

    private ShimmerBinding4(@NonNull ShimmerFrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; a true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.shimmer4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerBinding4 bind(@NonNull View rootView) {
        // The check runs despite @NonNull because the annotation is not enforced at run time.
        // Casting null would succeed and leave root null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than ShimmerFrameLayout throws ClassCastException here.
        return new ShimmerBinding4((ShimmerFrameLayout) rootView);
    }
}
