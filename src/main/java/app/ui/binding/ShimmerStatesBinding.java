/*
 * Gives callers typed, non-null references to the eighteen child views of the shimmer_states
 * layout, among them a ShimmerFrameLayout, three ConstraintLayout groups and a LinearLayoutCompat.
 * inflate builds the layout, optionally attaches it to a parent and calls bind. bind resolves the
 * eighteen ids one after another in a fixed order and constructs the binding only when every one
 * resolves. The first missing id is turned into a NullPointerException carrying its resource name.
 * Field names seldom match the ids they are read from, so a layout change means rechecking the
 * argument order at the constructor call.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind; every field is final and set once in the private constructor.
 */
public final class ShimmerStatesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Read from id btn1, and subtitleText from btn2.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Read from divider_2; bottomDivider comes from divider1, a different id despite the similar
     * name.
     */
    public final View topDivider;

    public final View bottomDivider;

    /**
     * Read from layoutButtons; separator comes from divider_12.
     */
    public final LinearLayoutCompat buttonRow;

    public final View separator;

    /**
     * Read from text1; captionText comes from text2, spacer from viewMaxHeight and icon from
     * viewThumbnail.
     */
    public final AppCompatTextView valueText;

    public final AppCompatTextView captionText;

    public final View spacer;

    public final AppCompatImageView icon;

    /**
     * Read from viewGroup. loadingGroup comes from viewGroupDefault, and footerGroup from
     * viewGroupFirst, the last id bind checks.
     */
    public final Group contentGroup;

    public final Group loadingGroup;

    /**
     * labelOne to labelThree are read from viewSkeleton1 to viewSkeleton3, in that order.
     */
    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    /**
     * Read from id shimmerLayout; overlay comes from wrapperSuccess.
     */
    public final ShimmerFrameLayout shimmerLayout;

    public final View overlay;

    public final Group footerGroup;

    private ShimmerStatesBinding(ConstraintLayout rootView, AppCompatTextView titleText,
            AppCompatTextView subtitleText, View topDivider, View bottomDivider,
            LinearLayoutCompat buttonRow, View separator, AppCompatTextView valueText,
            AppCompatTextView captionText, View spacer, AppCompatImageView icon, Group contentGroup,
            Group loadingGroup, AppCompatTextView labelOne, AppCompatTextView labelTwo,
            AppCompatTextView labelThree, ShimmerFrameLayout shimmerLayout, View overlay,
            Group footerGroup) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.buttonRow = buttonRow;
        this.separator = separator;
        this.valueText = valueText;
        this.captionText = captionText;
        this.spacer = spacer;
        this.icon = icon;
        this.contentGroup = contentGroup;
        this.loadingGroup = loadingGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.shimmerLayout = shimmerLayout;
        this.overlay = overlay;
        this.footerGroup = footerGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater only for layout params and attaches the returned root itself
     * when attachToParent is true, which requires a non-null parent. A later failure in bind
     * leaves the attached root in place.
     */
    public static ShimmerStatesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.shimmer_states, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each of the eighteen steps writes its id before the lookup. On the first null result the
     * remaining ifs are skipped and id holds that view's id. A found view of the wrong class
     * throws ClassCastException at its cast instead. So does a root that is not a
     * ConstraintLayout, at the constructor call, which runs only after all lookups pass.
     */
    public static ShimmerStatesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn1;
            AppCompatTextView btn1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btn1 != null) {
                id = R.id.btn2;
                AppCompatTextView btn2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (btn2 != null) {
                    id = R.id.divider_2;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.divider1;
                        View divider1 = ViewBindings.findChildViewById(rootView, id);
                        if (divider1 != null) {
                            id = R.id.layoutButtons;
                            LinearLayoutCompat layoutButtons = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                            if (layoutButtons != null) {
                                id = R.id.divider_12;
                                View line1 = ViewBindings.findChildViewById(rootView, id);
                                if (line1 != null) {
                                    id = R.id.text1;
                                    AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (text1 != null) {
                                        id = R.id.text2;
                                        AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (text2 != null) {
                                            id = R.id.viewMaxHeight;
                                            View viewMaxHeight = ViewBindings.findChildViewById(rootView, id);
                                            if (viewMaxHeight != null) {
                                                id = R.id.viewThumbnail;
                                                AppCompatImageView viewThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (viewThumbnail != null) {
                                                    id = R.id.viewGroup;
                                                    Group viewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                    if (viewGroup != null) {
                                                        id = R.id.viewGroupDefault;
                                                        Group viewGroupDefault = (Group) ViewBindings.findChildViewById(rootView, id);
                                                        if (viewGroupDefault != null) {
                                                            id = R.id.viewSkeleton1;
                                                            AppCompatTextView viewSkeleton1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (viewSkeleton1 != null) {
                                                                id = R.id.viewSkeleton2;
                                                                AppCompatTextView viewSkeleton2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (viewSkeleton2 != null) {
                                                                    id = R.id.viewSkeleton3;
                                                                    AppCompatTextView viewSkeleton3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewSkeleton3 != null) {
                                                                        id = R.id.shimmerLayout;
                                                                        ShimmerFrameLayout viewSkeletonContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (viewSkeletonContainer != null) {
                                                                            id = R.id.wrapperSuccess;
                                                                            View wrapperSuccess = ViewBindings.findChildViewById(rootView, id);
                                                                            if (wrapperSuccess != null) {
                                                                                id = R.id.viewGroupFirst;
                                                                                Group viewGroupFirst = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                if (viewGroupFirst != null) {
                                                                                    // Arguments are passed in lookup order, which
                                                                                    // matches the constructor's parameter order one to
                                                                                    // one. For instance, the local viewSkeletonContainer
                                                                                    // becomes shimmerLayout and line1 becomes separator.
                                                                                    return new ShimmerStatesBinding((ConstraintLayout) rootView, btn1, btn2, divider, divider1, layoutButtons, line1, text1, text2, viewMaxHeight, viewThumbnail, viewGroup, viewGroupDefault, viewSkeleton1, viewSkeleton2, viewSkeleton3, viewSkeletonContainer, wrapperSuccess, viewGroupFirst);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if viewSkeleton2 is missing, the thirteen lookups before it succeed, id stays
        // at R.id.viewSkeleton2, and the message ends with that id's resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
