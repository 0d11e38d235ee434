/*
 * Wraps the shimmer layout, whose root is itself the ShimmerFrameLayout. No child views are looked
 * up, so bind only checks the root and casts it, and getRoot is the only accessor.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding2 implements ViewBinding {

    @NonNull
    private final ShimmerFrameLayout root;

    private ShimmerBinding2(@NonNull ShimmerFrameLayout root) {
        this.root = root;
    }

    public static ShimmerBinding2 bind(@NonNull View rootView) {
        // A null view throws with the message rootView. A non-null view of another class fails at
        // the cast with ClassCastException.
        if (rootView == null) throw new NullPointerException("rootView");
        return new ShimmerBinding2((ShimmerFrameLayout) rootView);
    }

    @NonNull
    public static ShimmerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.shimmer, parent, false);
        if (attachToParent) parent.addView(view);
        return ShimmerBinding2.bind(view);
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return root;
    }
}
