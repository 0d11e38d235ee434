/*
 * Binds shimmer_loading, a ConstraintLayout root with a header divider, a ShimmerFrameLayout and
 * three text views. inflate creates the tree and forwards its root to bind. bind resolves the five
 * children by id in a fixed order, then casts the root, returning a complete binding or throwing
 * with the name of the first id not found.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View headerDivider;

    /**
     * The binding only holds this ShimmerFrameLayout reference; nothing here starts or stops its
     * effect.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    private ShimmerLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.headerDivider = headerDivider;
        this.shimmerLayout = shimmerLayout;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root for bind. A null parent
        // with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.shimmer_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Suppose headerDivider and footerText exist but subtitleText does not. The third check
        // breaks with id equal to R.id.subtitleText, the message names it, and the shimmerLayout
        // and titleText lookups never run.
        missingId: {
            id = R.id.headerDivider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            // The assignment casts to ShimmerFrameLayout, so a view of another class under this id
            // throws ClassCastException rather than the missing-id message.
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups have succeeded.
            return new ShimmerLoadingBinding((ConstraintLayout) rootView, headerDivider,
                    shimmerLayout, footerText, subtitleText, titleText);
        }
        // Only a break reaches this point, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
