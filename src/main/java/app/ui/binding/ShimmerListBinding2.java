/*
 * Binds R.layout.shimmer_list2: a ConstraintLayout holding a RecyclerView, two text views and a
 * ShimmerFrameLayout. inflate builds the tree and hands it to bind. bind resolves the four
 * children by ID, throws on the first one absent, and casts the root last before it builds the
 * holder. The binding keeps references only; it does not configure the list or the shimmer.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView primaryTextView;

    @NonNull
    public final AppCompatTextView secondaryTextView;

    /**
     * The binding neither starts nor stops the shimmer animation. Callers drive it through this
     * reference, for example with startShimmer and stopShimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerListBinding2(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull AppCompatTextView primaryTextView,
                                @NonNull AppCompatTextView secondaryTextView,
                                @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a ShimmerListBinding2 object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static ShimmerListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so the parent only supplies layout parameters. A true
        // attachToRoot then needs a non-null root for addView.
        View view = inflater.inflate(R.layout.shimmer_list2, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static ShimmerListBinding2 bind(@NonNull View rootView) {
        // R.id.recyclerView_4 is also used by ChatListBinding. The lookup covers only this
        // rootView's descendants, so each binding gets its own RecyclerView.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_4);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.recyclerView_4));
        }

        // primaryTextView comes from R.id.titleText_23, the ID that GuidelineCardBinding2 and
        // ScrollCardBinding store as bodyTextView.
        AppCompatTextView primaryTextView = ViewBindings.findChildViewById(rootView, R.id.titleText_23);
        if (primaryTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.titleText_23));
        }

        AppCompatTextView secondaryTextView = ViewBindings.findChildViewById(rootView, R.id.secondaryTextView_2);
        if (secondaryTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.secondaryTextView_2));
        }

        // Found like any other child of the root. If the layout drops shimmerLayout_3, binding
        // fails here with that resource name.
        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout_3);
        if (shimmerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.shimmerLayout_3));
        }

        // The cast runs after all four lookups. A root that is not a ConstraintLayout fails here
        // with ClassCastException.
        return new ShimmerListBinding2((ConstraintLayout) rootView, recyclerView, primaryTextView,
                secondaryTextView, shimmerLayout);
    }
}
