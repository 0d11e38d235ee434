/*
 * Turns a layout rooted in a FrameLayout into a typed reference to its single ViewPager2. inflate
 * builds the tree, attaches it to the parent only on request and passes the root to bind, which
 * finds the pager or throws an exception naming its id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Only the view is held; this class sets no adapter or page state on it.
     */
    @NonNull
    public final ViewPager2 pager;

    private PagerBinding(@NonNull FrameLayout rootLayout, @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_bought, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // id holds the looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            // With a single lookup, a failure always reports R.id.pager.
            if (pager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new PagerBinding((FrameLayout) rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
