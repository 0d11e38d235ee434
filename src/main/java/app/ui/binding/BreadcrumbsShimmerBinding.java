/*
 * Finds the views of a shimmer placeholder layout and keeps typed references to them, so callers
 * can work with them without repeated lookups. The static bind walks the root's children in a
 * fixed order of ids. Each required view must be found before the next lookup runs, and an unfound
 * one ends the walk with a NullPointerException. Optional views are looked up but never checked.
 * The included action view is handed to TextIconBinding.bind. inflate builds the layout, can add
 * it to a parent, and then delegates to bind. The resulting object is immutable, and getRoot
 * returns the ShimmerFrameLayout that bind was given.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.BreadcrumbsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * All fields are final and the constructor is private, so an instance only comes from bind or
 * inflate. Its references never change after that.
 */
public final class BreadcrumbsShimmerBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ShimmerFrameLayout. It is kept private and exposed through
     * getRoot.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * bind looks this view up but never checks it, so it is null whenever the bound layout has no
     * view with id body_layout. Callers must null-check it before use.
     */
    @Nullable
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final BreadcrumbsView breadcrumbs;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout priceRow;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final ConstraintLayout ratingLayout;

    @NonNull
    public final LinearLayout detailsRow;

    @NonNull
    public final ConstraintLayout specsLayout;

    /**
     * extrasLayout, titleText, subtitleDivider, caption1 and caption2 are looked up one after
     * another with no check. Each of them may be null on its own, independent of the others.
     */
    @Nullable
    public final ConstraintLayout extrasLayout;

    @Nullable
    public final AppCompatTextView titleText;

    @Nullable
    public final View subtitleDivider;

    @Nullable
    public final AppCompatTextView caption1;

    @Nullable
    public final AppCompatTextView caption2;

    @NonNull
    public final AppCompatTextView caption3;

    /**
     * This field is null when the layout has no icon_view. bind moves on to badge_layout either
     * way.
     */
    @Nullable
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout badgeLayout;

    @NonNull
    public final View badgeDivider;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * Wraps the view found under R.id.included_action. Its children are resolved by
     * TextIconBinding.bind, not by this class.
     */
    @NonNull
    public final TextIconBinding includedActionBinding;

    /**
     * This field is null when footer_action_layout is absent. The two views bound after it are
     * still required.
     */
    @Nullable
    public final ConstraintLayout footerActionLayout;

    @NonNull
    public final View bottomDivider2;

    @NonNull
    public final AppCompatImageView endIcon;

    /**
     * Stores each argument exactly as given, with no checks of its own. The non-null fields are
     * non-null only because bind checked them before calling this constructor.
     */
    private BreadcrumbsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
                                      @NonNull ConstraintLayout headerLayout,
                                      @Nullable ConstraintLayout bodyLayout,
                                      @NonNull ConstraintLayout footerLayout,
                                      @NonNull BreadcrumbsView breadcrumbs,
                                      @NonNull View topDivider,
                                      @NonNull View bottomDivider,
                                      @NonNull LinearLayout priceRow,
                                      @NonNull AppCompatTextView priceText,
                                      @NonNull ConstraintLayout ratingLayout,
                                      @NonNull LinearLayout detailsRow,
                                      @NonNull ConstraintLayout specsLayout,
                                      @Nullable ConstraintLayout extrasLayout,
                                      @Nullable AppCompatTextView titleText,
                                      @Nullable View subtitleDivider,
                                      @Nullable AppCompatTextView caption1,
                                      @Nullable AppCompatTextView caption2,
                                      @NonNull AppCompatTextView caption3,
                                      @Nullable AppCompatImageView iconView,
                                      @NonNull ConstraintLayout badgeLayout,
                                      @NonNull View badgeDivider,
                                      @NonNull AppCompatTextView badgeText,
                                      @NonNull ConstraintLayout actionLayout,
                                      @NonNull TextIconBinding includedActionBinding,
                                      @Nullable ConstraintLayout footerActionLayout,
                                      @NonNull View bottomDivider2,
                                      @NonNull AppCompatImageView endIcon) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.breadcrumbs = breadcrumbs;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.priceRow = priceRow;
        this.priceText = priceText;
        this.ratingLayout = ratingLayout;
        this.detailsRow = detailsRow;
        this.specsLayout = specsLayout;
        this.extrasLayout = extrasLayout;
        this.titleText = titleText;
        this.subtitleDivider = subtitleDivider;
        this.caption1 = caption1;
        this.caption2 = caption2;
        this.caption3 = caption3;
        this.iconView = iconView;
        this.badgeLayout = badgeLayout;
        this.badgeDivider = badgeDivider;
        this.badgeText = badgeText;
        this.actionLayout = actionLayout;
        this.includedActionBinding = includedActionBinding;
        this.footerActionLayout = footerActionLayout;
        this.bottomDivider2 = bottomDivider2;
        this.endIcon = endIcon;
    }

    @NonNull
    public static BreadcrumbsShimmerBinding bind(@NonNull View view) {
        // Holds the id of the most recent lookup. The final throw reads it to name the view that
        // was missing. For example, if price_row is absent, id is still R.id.price_row when
        // control reaches the throw.
        int id;
        id = R.id.header_layout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = R.id.body_layout;
            // This is an optional lookup. The footer_layout lookup that follows reassigns id
            // before any check runs, so a missing body_layout is never named in the exception.
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(view, id);
            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout != null) {
                id = R.id.breadcrumbs;
                BreadcrumbsView breadcrumbs = ViewBindings.findChildViewById(view, id);
                if (breadcrumbs != null) {
                    id = R.id.top_divider;
                    View topDivider = ViewBindings.findChildViewById(view, id);
                    if (topDivider != null) {
                        id = R.id.bottom_divider;
                        View bottomDivider = ViewBindings.findChildViewById(view, id);
                        if (bottomDivider != null) {
                            id = R.id.price_row;
                            LinearLayout priceRow = ViewBindings.findChildViewById(view, id);
                            if (priceRow != null) {
                                id = R.id.price_text;
                                AppCompatTextView priceText = ViewBindings.findChildViewById(view, id);
                                if (priceText != null) {
                                    id = R.id.rating_layout;
                                    ConstraintLayout ratingLayout = ViewBindings.findChildViewById(view, id);
                                    if (ratingLayout != null) {
                                        id = R.id.details_row;
                                        LinearLayout detailsRow = ViewBindings.findChildViewById(view, id);
                                        if (detailsRow != null) {
                                            id = R.id.specs_layout;
                                            ConstraintLayout specsLayout = ViewBindings.findChildViewById(view, id);
                                            if (specsLayout != null) {
                                                id = R.id.extras_layout;
                                                // The five unchecked lookups starting here all
                                                // overwrite id. The caption3 lookup resets it before
                                                // its own check, so the message can only ever name
                                                // caption3, not one of these optional views.
                                                ConstraintLayout extrasLayout = ViewBindings.findChildViewById(view, id);
                                                id = R.id.title_text;
                                                AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                                id = R.id.subtitle_divider;
                                                View subtitleDivider = ViewBindings.findChildViewById(view, id);
                                                id = R.id.caption1;
                                                AppCompatTextView caption1 = ViewBindings.findChildViewById(view, id);
                                                id = R.id.caption2;
                                                AppCompatTextView caption2 = ViewBindings.findChildViewById(view, id);
                                                id = R.id.caption3;
                                                AppCompatTextView caption3 = ViewBindings.findChildViewById(view, id);
                                                if (caption3 != null) {
                                                    id = R.id.icon_view;
                                                    // Unchecked, like the other optional views. The
                                                    // badge_layout lookup right after it reassigns id
                                                    // before the next check.
                                                    AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
                                                    id = R.id.badge_layout;
                                                    ConstraintLayout badgeLayout = ViewBindings.findChildViewById(view, id);
                                                    if (badgeLayout != null) {
                                                        id = R.id.badge_divider;
                                                        View badgeDivider = ViewBindings.findChildViewById(view, id);
                                                        if (badgeDivider != null) {
                                                            id = R.id.badge_text;
                                                            AppCompatTextView badgeText = ViewBindings.findChildViewById(view, id);
                                                            if (badgeText != null) {
                                                                id = R.id.action_layout;
                                                                ConstraintLayout actionLayout = ViewBindings.findChildViewById(view, id);
                                                                if (actionLayout != null) {
                                                                    id = R.id.included_action;
                                                                    // The included action's root view must itself exist.
                                                                    // If it is missing, the throw names included_action,
                                                                    // and TextIconBinding.bind is never called.
                                                                    View includedActionView = ViewBindings.findChildViewById(view, id);
                                                                    if (includedActionView != null) {
                                                                        // Any exception thrown by TextIconBinding.bind
                                                                        // propagates out of this bind unchanged.
                                                                        TextIconBinding includedActionBinding = TextIconBinding.bind(includedActionView);
                                                                        id = R.id.footer_action_layout;
                                                                        // Optional. The bottom_divider2 lookup that follows
                                                                        // reassigns id, so a missing footer_action_layout
                                                                        // never reaches the error message.
                                                                        ConstraintLayout footerActionLayout = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.bottom_divider2;
                                                                        View bottomDivider2 = ViewBindings.findChildViewById(view, id);
                                                                        if (bottomDivider2 != null) {
                                                                            id = R.id.end_icon;
                                                                            AppCompatImageView endIcon = ViewBindings.findChildViewById(view, id);
                                                                            if (endIcon != null) {
                                                                                // The root is cast only after every required view
                                                                                // has been found. A root that is not a
                                                                                // ShimmerFrameLayout therefore fails here with a
                                                                                // ClassCastException, not with the
                                                                                // NullPointerException below.
                                                                                return new BreadcrumbsShimmerBinding((ShimmerFrameLayout) view,
                                                                                        headerLayout,
                                                                                        bodyLayout,
                                                                                        footerLayout,
                                                                                        breadcrumbs,
                                                                                        topDivider,
                                                                                        bottomDivider,
                                                                                        priceRow,
                                                                                        priceText,
                                                                                        ratingLayout,
                                                                                        detailsRow,
                                                                                        specsLayout,
                                                                                        extrasLayout,
                                                                                        titleText,
                                                                                        subtitleDivider,
                                                                                        caption1,
                                                                                        caption2,
                                                                                        caption3,
                                                                                        iconView,
                                                                                        badgeLayout,
                                                                                        badgeDivider,
                                                                                        badgeText,
                                                                                        actionLayout,
                                                                                        includedActionBinding,
                                                                                        footerActionLayout,
                                                                                        bottomDivider2,
                                                                                        endIcon);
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
        // Reached only when a required view was null. getResourceName turns the stored id into the
        // full resource name. If end_icon were missing, for example, the message would end in
        // ":id/end_icon".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates item_shimmer_breadcrumbs and optionally adds it to parent. It then binds the new
     * view and fails the same way bind does when a required view is absent.
     */
    @NonNull
    public static BreadcrumbsShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // parent without attaching the view. Attaching is then done by hand in the next step.
        View view = inflater.inflate(R.layout.item_shimmer_breadcrumbs, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(view);
        }
        // bind runs after addView. A missing-view exception therefore leaves the inflated view
        // already added to parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
