package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for twenty required descendants under a FrameLayout root. The Group fields are
 * ConstraintLayout helpers: visibility set on a Group is applied to every view it references,
 * overriding what was set on those views directly.
 */
public final class FrameGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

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
    public final AppCompatImageView topImageView;

    @NonNull
    public final AppCompatTextView topTextView;

    @NonNull
    public final View leftView;

    @NonNull
    public final View rightView;

    @NonNull
    public final AppCompatImageView leftImageView;

    @NonNull
    public final AppCompatTextView leftTextView;

    @NonNull
    public final Group leftGroup;

    @NonNull
    public final Group middleGroup;

    @NonNull
    public final Group rightGroup;

    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final AppCompatImageView bottomImageView;

    @NonNull
    public final AppCompatTextView bottomTextView;

    @NonNull
    public final AppCompatTextView bottomSubtextView;

    @NonNull
    public final AppCompatImageView trailingImageView;

    @NonNull
    public final AppCompatTextView trailingTextView;

    /**
     * Many parameters share a type (View, AppCompatImageView, AppCompatTextView, Group), so
     * swapped arguments compile without error. The call at the end of bind must keep this exact
     * order.
     */
    private FrameGroupBinding(@NonNull FrameLayout rootView,
                              @NonNull View firstView,
                              @NonNull View secondView,
                              @NonNull View thirdView,
                              @NonNull View fourthView,
                              @NonNull View fifthView,
                              @NonNull AppCompatImageView topImageView,
                              @NonNull AppCompatTextView topTextView,
                              @NonNull View leftView,
                              @NonNull View rightView,
                              @NonNull AppCompatImageView leftImageView,
                              @NonNull AppCompatTextView leftTextView,
                              @NonNull Group leftGroup,
                              @NonNull Group middleGroup,
                              @NonNull Group rightGroup,
                              @NonNull Group bottomGroup,
                              @NonNull AppCompatImageView bottomImageView,
                              @NonNull AppCompatTextView bottomTextView,
                              @NonNull AppCompatTextView bottomSubtextView,
                              @NonNull AppCompatImageView trailingImageView,
                              @NonNull AppCompatTextView trailingTextView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.topImageView = topImageView;
        this.topTextView = topTextView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.leftImageView = leftImageView;
        this.leftTextView = leftTextView;
        this.leftGroup = leftGroup;
        this.middleGroup = middleGroup;
        this.rightGroup = rightGroup;
        this.bottomGroup = bottomGroup;
        this.bottomImageView = bottomImageView;
        this.bottomTextView = bottomTextView;
        this.bottomSubtextView = bottomSubtextView;
        this.trailingImageView = trailingImageView;
        this.trailingTextView = trailingTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a FrameGroupBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @return The binding for the newly-created view hierarchy
     */
    public static FrameGroupBinding inflate(LayoutInflater inflater) {
        // With a null root and no attach, the view has no parent. The layout_ attributes of its
        // top element are not turned into LayoutParams, so the caller must supply them when adding
        // it.
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflate a FrameGroupBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static FrameGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Passing false still lets a non-null root supply layout params, and attaching is done by
        // addView below. When attachToRoot is true, root must be non-null or addView throws.
        View view = inflater.inflate(2131558971, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static FrameGroupBinding bind(@NonNull View rootView) {
        // Twenty lookups run in this fixed order. The first absent id throws a
        // NullPointerException naming it, so only one missing view is reported per call even when
        // several are absent.
        View firstView = ViewBindings.findChildViewById(rootView, 2131361969);
        if (firstView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131361969));
        }

        View secondView = ViewBindings.findChildViewById(rootView, 2131362126);
        if (secondView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362126));
        }

        View thirdView = ViewBindings.findChildViewById(rootView, 2131362129);
        if (thirdView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362129));
        }

        View fourthView = ViewBindings.findChildViewById(rootView, 2131362143);
        if (fourthView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362143));
        }

        View fifthView = ViewBindings.findChildViewById(rootView, 2131362146);
        if (fifthView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362146));
        }

        // ConstraintGroupBinding binds the same id as trailingImageView, so one resource id goes
        // by different field names in the two bindings.
        AppCompatImageView topImageView = ViewBindings.findChildViewById(rootView, 2131362644);
        if (topImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362644));
        }

        AppCompatTextView topTextView = ViewBindings.findChildViewById(rootView, 2131362647);
        if (topTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362647));
        }

        View leftView = ViewBindings.findChildViewById(rootView, 2131362711);
        if (leftView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362711));
        }

        View rightView = ViewBindings.findChildViewById(rootView, 2131362715);
        if (rightView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362715));
        }

        // ConstraintGroupBinding binds the same id as badgeImageView.
        AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, 2131362934);
        if (leftImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362934));
        }

        AppCompatTextView leftTextView = ViewBindings.findChildViewById(rootView, 2131362937);
        if (leftTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131362937));
        }

        // ConstraintGroupBinding binds this id and the next Group's id as firstGroup and
        // secondGroup.
        Group leftGroup = ViewBindings.findChildViewById(rootView, 2131363070);
        if (leftGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131363070));
        }

        Group middleGroup = ViewBindings.findChildViewById(rootView, 2131363077);
        if (middleGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131363077));
        }

        Group rightGroup = ViewBindings.findChildViewById(rootView, 2131363095);
        if (rightGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131363095));
        }

        Group bottomGroup = ViewBindings.findChildViewById(rootView, 2131363103);
        if (bottomGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131363103));
        }

        AppCompatImageView bottomImageView = ViewBindings.findChildViewById(rootView, 2131364196);
        if (bottomImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131364196));
        }

        AppCompatTextView bottomTextView = ViewBindings.findChildViewById(rootView, 2131364198);
        if (bottomTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131364198));
        }

        AppCompatTextView bottomSubtextView = ViewBindings.findChildViewById(rootView, 2131364199);
        if (bottomSubtextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131364199));
        }

        AppCompatImageView trailingImageView = ViewBindings.findChildViewById(rootView, 2131364418);
        if (trailingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131364418));
        }

        AppCompatTextView trailingTextView = ViewBindings.findChildViewById(rootView, 2131364419);
        if (trailingTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(2131364419));
        }

        // The root cast comes after all lookups, so a missing child is reported before a root of
        // the wrong type. A root of the wrong type throws ClassCastException here.
        return new FrameGroupBinding((FrameLayout) rootView, firstView, secondView, thirdView,
                fourthView, fifthView, topImageView, topTextView, leftView, rightView, leftImageView,
                leftTextView, leftGroup, middleGroup, rightGroup, bottomGroup, bottomImageView,
                bottomTextView, bottomSubtextView, trailingImageView, trailingTextView);
    }
}
