/*
 * Binds the shimmer_layout2 layout, whose root is a Shimmer library ShimmerFrameLayout. It exposes
 * a guideline, five plain Views, an image view and an inner ConstraintLayout. inflate creates the
 * tree and passes it to bind, which looks up eight children in order and throws a
 * NullPointerException naming the first missing id. The binding only holds references and does not
 * start or stop the shimmer.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding2 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final Guideline guideline;

    /**
     * firstView to fifthView are read from R.id.productOne through R.id.productFive, matched one
     * to one in that order.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final View fourthView;

    @NonNull
    public final View fifthView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Read from R.id.content. Because the lookup never matches the root, this is always a view
     * inside the shimmer root, separate from what getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout container;

    private ShimmerLayoutBinding2(@NonNull ShimmerFrameLayout rootView,
            @NonNull Guideline guideline, @NonNull View firstView, @NonNull View secondView,
            @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView,
            @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. The branch below adds
        // the view and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.shimmer_layout2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutBinding2 bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Breaking out skips the return and lands on the throw. For example, a layout with
        // productOne to productThree but no productFour reports productFour and never checks
        // productFive, image_5 or content.
        missingId: {
            id = R.id.guideline_4;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.productOne;
            // This field is typed as a plain View, so any view class with this id is accepted. By
            // contrast, the Guideline, AppCompatImageView and ConstraintLayout lookups throw
            // ClassCastException when the class does not match.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.productTwo;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.productThree;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.productFour;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = R.id.productFive;
            View fifthView = ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            id = R.id.image_5;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ShimmerFrameLayout fails only after
            // all eight children were found.
            return new ShimmerLayoutBinding2((ShimmerFrameLayout) rootView, guideline, firstView,
                    secondView, thirdView, fourthView, fifthView, imageView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
