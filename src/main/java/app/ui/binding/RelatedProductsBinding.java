/*
 * Binds the items_shimmer layout to twenty-two typed child views, including two
 * FadingEdgeRecyclerView lists, two ShimmerFrameLayout views, a RelatedKitView, a ButtonRed, two
 * Groups, a Barrier and plain Views. inflate creates the layout without attaching it, adds it to
 * parent when asked, then calls bind. bind searches the twenty-two IDs in a fixed order. It
 * returns an instance only when all are found; otherwise it throws for the first missing one.
 * Several fields come from IDs whose names differ from the field, as noted on those fields.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.related_products.kit.RelatedKitView;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.utils.recycler.FadingEdgeRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelatedProductsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout container;

    public final AppCompatImageView imageView;

    public final View loadingView;

    public final View topView;

    public final View emptyView;

    /**
     * Bound from R.id.related_divider.
     */
    public final View dividerView;

    /**
     * Bound from R.id.barrier_content.
     */
    public final Barrier barrier;

    public final View startView;

    public final View endView;

    public final ButtonRed actionButton;

    public final AppCompatImageView badgeIcon;

    public final View spacerView;

    /**
     * Bound from R.id.titleView; countView comes from a different ID.
     */
    public final AppCompatTextView titleView;

    public final Group contentGroup;

    /**
     * Bound from R.id.container_icons.
     */
    public final Group secondaryGroup;

    /**
     * Bound from R.id.frame_container. ProductRowBinding binds the same ID, but each binding
     * searches only under its own root.
     */
    public final FrameLayout overlayContainer;

    public final FadingEdgeRecyclerView recyclerView;

    /**
     * Bound from R.id.rv_second.
     */
    public final FadingEdgeRecyclerView secondRecyclerView;

    public final RelatedKitView relatedKit;

    public final ShimmerFrameLayout shimmerView;

    /**
     * Bound from R.id.shimmerView2.
     */
    public final ShimmerFrameLayout secondShimmerView;

    /**
     * Bound from R.id.viewTitle and typed as AppCompatTextView.
     */
    public final AppCompatTextView countView;

    /**
     * Only bind reaches this, after all twenty-two lookups succeeded, so every child field is
     * non-null. Parameters are matched by position, so the argument order in bind decides which
     * view lands in each field.
     */
    private RelatedProductsBinding(ConstraintLayout rootView, FrameLayout container,
            AppCompatImageView imageView, View loadingView, View topView, View emptyView, View dividerView,
            Barrier barrier, View startView, View endView, ButtonRed actionButton, AppCompatImageView badgeIcon,
            View spacerView, AppCompatTextView titleView, Group contentGroup, Group secondaryGroup,
            FrameLayout overlayContainer, FadingEdgeRecyclerView recyclerView,
            FadingEdgeRecyclerView secondRecyclerView, RelatedKitView relatedKit, ShimmerFrameLayout shimmerView,
            ShimmerFrameLayout secondShimmerView, AppCompatTextView countView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.topView = topView;
        this.emptyView = emptyView;
        this.dividerView = dividerView;
        this.barrier = barrier;
        this.startView = startView;
        this.endView = endView;
        this.actionButton = actionButton;
        this.badgeIcon = badgeIcon;
        this.spacerView = spacerView;
        this.titleView = titleView;
        this.contentGroup = contentGroup;
        this.secondaryGroup = secondaryGroup;
        this.overlayContainer = overlayContainer;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.relatedKit = relatedKit;
        this.shimmerView = shimmerView;
        this.secondShimmerView = secondShimmerView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelatedProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's root rather than parent, which is the
        // view bind expects. parent only supplies layout params.
        View root = inflater.inflate(R.layout.items_shimmer, parent, false);
        if (attachToParent) {
            // The root is attached only on request; otherwise the caller owns adding it to a
            // hierarchy.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelatedProductsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // id always holds the ID of the lookup in progress, so a break leaves it pointing at the
        // failure. If R.id.rv_second is absent, the sixteen views found before it are dropped, the
        // last four IDs are never searched, and the message names rv_second.
        missingId: {
            id = R.id.container;
            // findChildViewById is generic, and the assignment casts its result. A view of a
            // different type under this ID throws ClassCastException instead of failing the null
            // check.
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, R.id.topView);
            if (topView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.related_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, R.id.related_divider);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.barrier_content;
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier_content);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.startView;
            View startView = ViewBindings.findChildViewById(rootView, R.id.startView);
            if (startView == null) {
                break missingId;
            }

            id = R.id.endView;
            View endView = ViewBindings.findChildViewById(rootView, R.id.endView);
            if (endView == null) {
                break missingId;
            }

            id = R.id.actionButton;
            ButtonRed actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.badgeIcon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badgeIcon);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.spacerView;
            View spacerView = ViewBindings.findChildViewById(rootView, R.id.spacerView);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, R.id.contentGroup);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.container_icons;
            Group secondaryGroup = ViewBindings.findChildViewById(rootView, R.id.container_icons);
            if (secondaryGroup == null) {
                break missingId;
            }

            id = R.id.frame_container;
            // The local is named overlayContainer, although the ID it reads is frame_container.
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
            if (overlayContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            FadingEdgeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_second;
            FadingEdgeRecyclerView rvSecond = ViewBindings.findChildViewById(rootView, R.id.rv_second);
            if (rvSecond == null) {
                break missingId;
            }

            id = R.id.relatedKit;
            RelatedKitView relatedKit = ViewBindings.findChildViewById(rootView, R.id.relatedKit);
            if (relatedKit == null) {
                break missingId;
            }

            id = R.id.shimmerView;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, R.id.shimmerView);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.shimmerView2;
            ShimmerFrameLayout shimmerView2 = ViewBindings.findChildViewById(rootView, R.id.shimmerView2);
            if (shimmerView2 == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            // The local named topContainer holds the viewTitle view and is passed last, where the
            // constructor stores it in countView.
            AppCompatTextView topContainer = ViewBindings.findChildViewById(rootView, R.id.viewTitle);
            if (topContainer == null) {
                break missingId;
            }

            // Casting the root happens only after every lookup succeeded. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new RelatedProductsBinding((ConstraintLayout) rootView, container, imageView, loadingView,
                                    topView, emptyView, viewDivider, barrier, startView, endView, actionButton,
                                    badgeIcon, spacerView, titleView, contentGroup, secondaryGroup, overlayContainer,
                                    recyclerView, rvSecond, relatedKit, shimmerView, shimmerView2, topContainer);
        }
        // The message carries the package:type/entry name of the failed ID, such as
        // package:id/rv_second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
