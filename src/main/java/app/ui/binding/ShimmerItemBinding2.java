/*
 * Binds the shimmer_item2 layout, a ConstraintLayout root with an icon image, a title text and a
 * ShimmerFrameLayout. Creation runs inflate, then the optional attach to parent, then bind. bind
 * looks up iconImage_5, titleText_16 and shimmerLayout in that order, and builds the binding only
 * once all three are found. The first missing one stops the search and is named in the thrown
 * NullPointerException.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding2 implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bound to ID shimmerLayout, which ShimmerPlaceholderBinding3 also looks up for its own
     * shimmer container.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull ShimmerFrameLayout shimmerLayout
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Detached inflation returns the new root for bind, whereas inflating with true would
        // return parent.
        View root = inflater.inflate(R.layout.shimmer_item2, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerItemBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the view that failed.
        missingId: {
            id = R.id.iconImage_5;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleText_16;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups succeed.
            return new ShimmerItemBinding2(
                    (ConstraintLayout) rootView, iconImage, titleText,
                    shimmerLayout
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
