/*
 * Binds the shimmer_placeholder3 layout: a ConstraintLayout root with two plain views, two images,
 * three text views and a ShimmerFrameLayout. inflate inflates detached, optionally attaches to
 * parent and calls bind. bind resolves the eight children in order and returns a binding only when
 * all are present; otherwise it throws NullPointerException naming the first missing ID. Several
 * fields hold views whose IDs do not match the field names, so check bind to see which view each
 * field really gets.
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

public final class ShimmerPlaceholderBinding3 implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Holds the view with ID container.
     */
    @NonNull
    public final View placeholderTop;

    /**
     * Holds the view with ID viewB.
     */
    @NonNull
    public final View placeholderBottom;

    /**
     * Holds the view with ID imageView.
     */
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatImageView thumbImage;

    /**
     * Holds the view with ID textOne.
     */
    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerPlaceholderBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull View placeholderTop,
            @NonNull View placeholderBottom,
            @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatImageView thumbImage,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView descriptionText,
            @NonNull ShimmerFrameLayout shimmerLayout
    ) {
        this.rootView = rootView;
        this.placeholderTop = placeholderTop;
        this.placeholderBottom = placeholderBottom;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.thumbImage = thumbImage;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerPlaceholderBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Detached inflation keeps the new root as the return value; parent, if given, supplies
        // layout params.
        View root = inflater.inflate(R.layout.shimmer_placeholder3, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerPlaceholderBinding3 bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break hands the failing ID to the
        // error path. For example, a tree lacking nameText passes container, viewB and imageView,
        // then breaks with id set to nameText.
        missingId: {
            id = R.id.container;
            View placeholderTop = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTop == null) {
                break missingId;
            }
            id = R.id.viewB;
            View placeholderBottom = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBottom == null) {
                break missingId;
            }
            id = R.id.imageView;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.thumbImage;
            AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }
            id = R.id.textOne;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed.
            return new ShimmerPlaceholderBinding3(
                    (ConstraintLayout) rootView, placeholderTop,
                    placeholderBottom, avatarImage, nameText, thumbImage, dateText, descriptionText,
                    shimmerLayout
            );
        }
        // Only reached by a break. getResourceName gives the package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
