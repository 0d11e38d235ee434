/*
 * Binds the order_status layout to fifteen typed child views: one barrier, a divider, three
 * Groups, four image views, six text views and a ShimmerFrameLayout. inflate inflates the layout
 * without attaching it, optionally adds it to parent, then hands the root to bind. bind looks up
 * each ID in a fixed order. It builds the instance only when all fifteen are found; otherwise it
 * throws for the first one that is not. Several fields take their view from an ID with a different
 * name, as noted on each field.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderStatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.barrier_status.
     */
    public final Barrier barrier;

    /**
     * Bound from R.id.divider.
     */
    public final View separatorView;

    /**
     * Bound from R.id.gr.
     */
    public final Group statusGroup;

    /**
     * Bound from R.id.order_status_icon.
     */
    public final AppCompatImageView statusIcon;

    /**
     * Bound from R.id.secondIconView.
     */
    public final AppCompatImageView secondIcon;

    /**
     * Bound from R.id.thirdIconView.
     */
    public final AppCompatImageView thirdIcon;

    /**
     * Bound from R.id.status_title.
     */
    public final AppCompatTextView titleView;

    /**
     * Bound from R.id.viewDate.
     */
    public final AppCompatTextView dateView;

    /**
     * Bound from R.id.view_details.
     */
    public final Group detailsGroup;

    /**
     * Bound from R.id.viewPrice.
     */
    public final AppCompatTextView amountView;

    /**
     * Bound from R.id.viewText.
     */
    public final AppCompatTextView noteView;

    /**
     * Bound from R.id.flow1 and cast to ShimmerFrameLayout. A view of another type under that ID
     * throws ClassCastException during bind.
     */
    public final ShimmerFrameLayout shimmerView;

    /**
     * Bound from R.id.view_time.
     */
    public final Group footerGroup;

    /**
     * Bound from R.id.viewIcon2.
     */
    public final AppCompatImageView footerIcon;

    /**
     * Bound from R.id.viewPrice2.
     */
    public final AppCompatTextView footerText;

    /**
     * Only bind calls this, and only once every lookup succeeded, so all fifteen child fields are
     * non-null.
     */
    private OrderStatusBinding(ConstraintLayout rootView, Barrier barrier, View separatorView,
            Group statusGroup, AppCompatImageView statusIcon, AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon, AppCompatTextView titleView, AppCompatTextView dateView,
            Group detailsGroup, AppCompatTextView amountView, AppCompatTextView noteView,
            ShimmerFrameLayout shimmerView, Group footerGroup, AppCompatImageView footerIcon,
            AppCompatTextView footerText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.separatorView = separatorView;
        this.statusGroup = statusGroup;
        this.statusIcon = statusIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleView = titleView;
        this.dateView = dateView;
        this.detailsGroup = detailsGroup;
        this.amountView = amountView;
        this.noteView = noteView;
        this.shimmerView = shimmerView;
        this.footerGroup = footerGroup;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the inflated root itself rather than parent, which is the
        // view bind needs. parent only supplies the layout params.
        View root = inflater.inflate(R.layout.order_status, parent, false);
        if (attachToParent) {
            // addView is called only on request; otherwise the caller owns attaching the returned
            // root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderStatusBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each step stores the ID in id before searching, so a break leaves id naming the view
        // that failed. If R.id.view_details is missing, the eight earlier views were found, and
        // the six later IDs are skipped.
        missingId: {
            id = R.id.barrier_status;
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier_status);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gr;
            Group gr = ViewBindings.findChildViewById(rootView, R.id.gr);
            if (gr == null) {
                break missingId;
            }

            id = R.id.order_status_icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.order_status_icon);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.secondIconView;
            AppCompatImageView secondIconView = ViewBindings.findChildViewById(rootView, R.id.secondIconView);
            if (secondIconView == null) {
                break missingId;
            }

            id = R.id.thirdIconView;
            AppCompatImageView thirdIconView = ViewBindings.findChildViewById(rootView, R.id.thirdIconView);
            if (thirdIconView == null) {
                break missingId;
            }

            id = R.id.status_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, R.id.status_title);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.viewDate;
            AppCompatTextView viewDate = ViewBindings.findChildViewById(rootView, R.id.viewDate);
            if (viewDate == null) {
                break missingId;
            }

            id = R.id.view_details;
            Group viewDetails = ViewBindings.findChildViewById(rootView, R.id.view_details);
            if (viewDetails == null) {
                break missingId;
            }

            id = R.id.viewPrice;
            AppCompatTextView viewPrice = ViewBindings.findChildViewById(rootView, R.id.viewPrice);
            if (viewPrice == null) {
                break missingId;
            }

            id = R.id.viewText;
            AppCompatTextView viewText = ViewBindings.findChildViewById(rootView, R.id.viewText);
            if (viewText == null) {
                break missingId;
            }

            id = R.id.flow1;
            ShimmerFrameLayout flow1 = ViewBindings.findChildViewById(rootView, R.id.flow1);
            if (flow1 == null) {
                break missingId;
            }

            id = R.id.view_time;
            Group viewTime = ViewBindings.findChildViewById(rootView, R.id.view_time);
            if (viewTime == null) {
                break missingId;
            }

            id = R.id.viewIcon2;
            AppCompatImageView viewIcon2 = ViewBindings.findChildViewById(rootView, R.id.viewIcon2);
            if (viewIcon2 == null) {
                break missingId;
            }

            id = R.id.viewPrice2;
            AppCompatTextView viewPrice2 = ViewBindings.findChildViewById(rootView, R.id.viewPrice2);
            if (viewPrice2 == null) {
                break missingId;
            }

            // The positional order here decides which view each field gets. For example, flow1 is
            // ninth in the list after the root and lands in shimmerView. A root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new OrderStatusBinding((ConstraintLayout) rootView, barrier, divider, gr, iconView, secondIconView,
                                    thirdIconView, titleView, viewDate, viewDetails, viewPrice, viewText, flow1,
                                    viewTime, viewIcon2, viewPrice2);
        }
        // The message carries the package:type/entry form of the failed ID, such as
        // package:id/view_details.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
