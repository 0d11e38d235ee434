/*
 * Binds R.layout.scroll_card: a ConstraintLayout holding a title, an image, a NestedScrollView and
 * a body text view. inflate creates the tree and hands it to bind. bind resolves the four children
 * in order, throws on the first one missing, then casts the root and builds the holder. The holder
 * only keeps references and is set once.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * A NestedScrollView can hold only one direct child. Whatever bodyTextView's position in the
     * layout, its scrolling is governed by this view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView bodyTextView;

    private ScrollCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatTextView titleTextView,
                              @NonNull AppCompatImageView imageView,
                              @NonNull NestedScrollView scrollView,
                              @NonNull AppCompatTextView bodyTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.bodyTextView = bodyTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a ScrollCardBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static ScrollCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters only. Attaching happens afterwards with addView,
        // which needs a non-null root when attachToRoot is true.
        View view = inflater.inflate(R.layout.scroll_card, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static ScrollCardBinding bind(@NonNull View rootView) {
        AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView_2);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.titleTextView_2));
        }

        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_3);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.imageView_3));
        }

        // The _2 suffix marks this as a specific scroll view ID. If it is renamed in scroll_card,
        // binding fails here with its resource name.
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView_2);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.scrollView_2));
        }

        // bodyTextView reads R.id.titleText_23, the same constant GuidelineCardBinding2 and
        // ShimmerListBinding2 use. The search stays inside this rootView, so the three never share
        // a view.
        AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, R.id.titleText_23);
        if (bodyTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.titleText_23));
        }

        // Casting last means a root that is not a ConstraintLayout throws ClassCastException only
        // after all four lookups succeed.
        return new ScrollCardBinding((ConstraintLayout) rootView, titleTextView, imageView, scrollView,
                bodyTextView);
    }
}
