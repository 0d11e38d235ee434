/*
 * Binds R.layout.guideline_card2: a ConstraintLayout holding two text views, an image, a divider
 * and two Guidelines. inflate creates the tree and hands it to bind. bind casts the root first,
 * then resolves the six children in order, and throws on the first absent ID before it builds the
 * holder. contentLayout and the private root end up as the same object, so the binding adds no
 * view of its own beyond the references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineCardBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as rootView. bind assigns both from a cast of the one root view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * startGuideline and endGuideline are ConstraintLayout helpers that draw nothing. Moving
     * either one shifts every view constrained to it, which is how callers can change the card's
     * content margins at runtime.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final AppCompatTextView bodyTextView;

    @NonNull
    public final Guideline endGuideline;

    private GuidelineCardBinding2(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull AppCompatTextView titleTextView,
                                  @NonNull View divider,
                                  @NonNull AppCompatImageView imageView,
                                  @NonNull Guideline startGuideline,
                                  @NonNull AppCompatTextView bodyTextView,
                                  @NonNull Guideline endGuideline) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
        this.divider = divider;
        this.imageView = imageView;
        this.startGuideline = startGuideline;
        this.bodyTextView = bodyTextView;
        this.endGuideline = endGuideline;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a GuidelineCardBinding2 object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static GuidelineCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and then adds the view manually. When attachToRoot is true,
        // root must not be null, or addView throws.
        View view = inflater.inflate(R.layout.guideline_card2, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static GuidelineCardBinding2 bind(@NonNull View rootView) {
        // The cast runs before any lookup. A non-ConstraintLayout root fails with
        // ClassCastException before the first child is searched, and the later cast of the same
        // object then always succeeds.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // titleTextView is filled from R.id.label_2 and bodyTextView from R.id.titleText_23. The
        // field names do not match the IDs, so edit against the constants here.
        AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.label_2);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.label_2));
        }

        View divider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.topDivider));
        }

        // R.id.imageView_5 also appears in GuidedRowBinding. The lookup is limited to this
        // rootView, so the view found always comes from the card's own tree.
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_5);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.imageView_5));
        }

        Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline_5);
        if (startGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.startGuideline_5));
        }

        // R.id.titleText_23 is shared with ScrollCardBinding and ShimmerListBinding2, which store
        // it as bodyTextView and primaryTextView. Each binding only finds the instance inside its
        // own tree.
        AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, R.id.titleText_23);
        if (bodyTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.titleText_23));
        }

        Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline_4);
        if (endGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.endGuideline_4));
        }

        // rootView is passed both as the private root and as contentLayout. The order matches the
        // constructor: the title, then the divider, image and start guideline, then the body and
        // end guideline.
        return new GuidelineCardBinding2((ConstraintLayout) rootView, contentLayout, titleTextView, divider,
                imageView, startGuideline, bodyTextView, endGuideline);
    }
}
