/*
 * Binds the tree inflated from R.layout.frame_group, whose root must be a FrameLayout, and exposes
 * twenty required descendants. These are plain views, image views, text views and four Group
 * helpers. Callers use one of the two inflate overloads, both of which end in bind, or call bind
 * on a tree they inflated themselves. bind resolves the children in a fixed order, throws a
 * NullPointerException naming the first absent ID, and casts the root last. Several fields are
 * filled from IDs whose names differ from the field names. When the layout changes, match views by
 * the R.id constant used in bind, not by the Java field name.
 */
package app.ui.binding;

import allo.ua.R;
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

public final class FrameGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The five numbered fields, along with leftView and rightView, are typed as plain View. They
     * offer only generic View methods unless the caller casts them.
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

    /**
     * Filled from R.id.trailingImageView, not from an ID named after this field. The field called
     * trailingImageView reads R.id.trailingImageView_2 instead.
     */
    @NonNull
    public final AppCompatImageView topImageView;

    @NonNull
    public final AppCompatTextView topTextView;

    @NonNull
    public final View leftView;

    @NonNull
    public final View rightView;

    /**
     * Filled from R.id.badgeImageView, while the matching leftTextView reads R.id.leftTextView.
     */
    @NonNull
    public final AppCompatImageView leftImageView;

    @NonNull
    public final AppCompatTextView leftTextView;

    /**
     * leftGroup and middleGroup read R.id.firstGroup and R.id.secondGroup. rightGroup and
     * bottomGroup read IDs that match their names.
     */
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
     * Every argument is positional, and many share a type. Swapping two View, two
     * AppCompatImageView or two AppCompatTextView arguments in the bind call would still compile
     * while storing views in the wrong fields. Keep the call in bind aligned with this parameter
     * list.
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
        // Delegates with a null parent and no attaching. The inflater has no parent to derive
        // layout parameters from, and the returned root has no parent. The caller must add getRoot
        // to a container itself.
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
        // Inflates without attaching even when attaching is requested, then adds the view with
        // addView. So when attachToRoot is true, root must be non-null.
        View view = inflater.inflate(R.layout.frame_group, root, false);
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
        // Every lookup below has the same shape. It searches the descendants of rootView for one
        // ID, and on null throws with the full resource name from getResourceName. A layout edit
        // that drops any one of the twenty IDs fails here, at binding time, rather than later when
        // the view is used.
        View firstView = ViewBindings.findChildViewById(rootView, R.id.firstView);
        if (firstView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.firstView));
        }

        View secondView = ViewBindings.findChildViewById(rootView, R.id.secondView);
        if (secondView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.secondView));
        }

        View thirdView = ViewBindings.findChildViewById(rootView, R.id.thirdView);
        if (thirdView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.thirdView));
        }

        View fourthView = ViewBindings.findChildViewById(rootView, R.id.fourthView);
        if (fourthView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.fourthView));
        }

        View fifthView = ViewBindings.findChildViewById(rootView, R.id.fifthView);
        if (fifthView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.fifthView));
        }

        // This lookup and the one for trailingImageView near the end need two distinct IDs,
        // trailingImageView and trailingImageView_2. The layout must define both, or binding fails
        // at whichever is missing first.
        AppCompatImageView topImageView = ViewBindings.findChildViewById(rootView, R.id.trailingImageView);
        if (topImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.trailingImageView));
        }

        AppCompatTextView topTextView = ViewBindings.findChildViewById(rootView, R.id.topTextView);
        if (topTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.topTextView));
        }

        View leftView = ViewBindings.findChildViewById(rootView, R.id.leftView);
        if (leftView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.leftView));
        }

        View rightView = ViewBindings.findChildViewById(rootView, R.id.rightView);
        if (rightView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.rightView));
        }

        // If R.id.badgeImageView is renamed in the layout, this constant and the one in the error
        // message must change together. Otherwise a later failure reports a different name than
        // the one searched.
        AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, R.id.badgeImageView);
        if (leftImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.badgeImageView));
        }

        AppCompatTextView leftTextView = ViewBindings.findChildViewById(rootView, R.id.leftTextView);
        if (leftTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.leftTextView));
        }

        // Read through R.id.firstGroup, as is the next lookup through R.id.secondGroup. Removing
        // either ID from frame_group breaks this binding even though no field carries that name.
        Group leftGroup = ViewBindings.findChildViewById(rootView, R.id.firstGroup);
        if (leftGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.firstGroup));
        }

        Group middleGroup = ViewBindings.findChildViewById(rootView, R.id.secondGroup);
        if (middleGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.secondGroup));
        }

        Group rightGroup = ViewBindings.findChildViewById(rootView, R.id.rightGroup);
        if (rightGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.rightGroup));
        }

        Group bottomGroup = ViewBindings.findChildViewById(rootView, R.id.bottomGroup);
        if (bottomGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.bottomGroup));
        }

        AppCompatImageView bottomImageView = ViewBindings.findChildViewById(rootView, R.id.bottomImageView);
        if (bottomImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.bottomImageView));
        }

        AppCompatTextView bottomTextView = ViewBindings.findChildViewById(rootView, R.id.bottomTextView);
        if (bottomTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.bottomTextView));
        }

        AppCompatTextView bottomSubtextView = ViewBindings.findChildViewById(rootView, R.id.bottomSubtextView);
        if (bottomSubtextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.bottomSubtextView));
        }

        // Uses R.id.trailingImageView_2, not the R.id.trailingImageView consumed by topImageView
        // above. The two fields therefore point at different views.
        AppCompatImageView trailingImageView = ViewBindings.findChildViewById(rootView, R.id.trailingImageView_2);
        if (trailingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.trailingImageView_2));
        }

        AppCompatTextView trailingTextView = ViewBindings.findChildViewById(rootView, R.id.trailingTextView);
        if (trailingTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.trailingTextView));
        }

        // The root is cast only after all twenty lookups succeed. A root that is not a FrameLayout
        // throws ClassCastException here. The argument order must match the constructor exactly,
        // because the types alone do not catch a swap.
        return new FrameGroupBinding((FrameLayout) rootView, firstView, secondView, thirdView,
                fourthView, fifthView, topImageView, topTextView, leftView, rightView, leftImageView,
                leftTextView, leftGroup, middleGroup, rightGroup, bottomGroup, bottomImageView,
                bottomTextView, bottomSubtextView, trailingImageView, trailingTextView);
    }
}
