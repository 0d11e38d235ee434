/*
 * Binds the order_info layout to typed fields: two OrderBlueButton instances, a FlexboxLayout, a
 * Barrier, three image views, two text views and a divider. Callers either use inflate, which
 * inflates the layout and hands its root to bind, or call bind on a root they already hold. bind
 * resolves the ten children in a fixed order. It either returns an instance with every field set
 * or throws, naming the first absent ID. Every field is final and set once in the private
 * constructor.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.orders.detail.views.info.OrderBlueButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderInfoBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Barrier barrier;

    public final OrderBlueButton primaryButton;

    public final OrderBlueButton secondaryButton;

    public final AppCompatImageView statusIcon;

    public final FlexboxLayout flexLayout;

    public final AppCompatTextView titleView;

    /**
     * Bound from R.id.view_divider.
     */
    public final View dividerView;

    /**
     * Bound from R.id.viewIconLeading.
     */
    public final AppCompatImageView leadingIcon;

    /**
     * Bound from R.id.viewIconTrailing.
     */
    public final AppCompatImageView trailingIcon;

    /**
     * Bound from R.id.viewTitle, which is a different ID from the R.id.titleView used for
     * titleView.
     */
    public final AppCompatTextView subtitleView;

    /**
     * Reached only from bind, after every lookup returned a view, so none of these fields is null.
     */
    private OrderInfoBinding2(ConstraintLayout rootView, Barrier barrier, OrderBlueButton primaryButton,
            OrderBlueButton secondaryButton, AppCompatImageView statusIcon, FlexboxLayout flexLayout,
            AppCompatTextView titleView, View dividerView, AppCompatImageView leadingIcon,
            AppCompatImageView trailingIcon, AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.statusIcon = statusIcon;
        this.flexLayout = flexLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and that
        // root is what bind must receive. parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.order_info, parent, false);
        if (attachToParent) {
            // The root is attached only when asked; with attachToParent false the caller must add
            // it to a hierarchy.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderInfoBinding2 bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Control leaves this block by a break only when a lookup returns null; success returns
        // from inside it. If statusIcon is absent, the first three IDs were found, id equals
        // R.id.statusIcon at the break, and the last six IDs are never searched.
        missingId: {
            id = R.id.barrier;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view of another type under this ID throws ClassCastException instead
            // of reaching the null check.
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            OrderBlueButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            OrderBlueButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, R.id.statusIcon);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.flexLayout;
            FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, R.id.flexLayout);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewIconLeading;
            AppCompatImageView viewIconLeading = ViewBindings.findChildViewById(rootView, R.id.viewIconLeading);
            if (viewIconLeading == null) {
                break missingId;
            }

            id = R.id.viewIconTrailing;
            AppCompatImageView viewIconTrailing = ViewBindings.findChildViewById(rootView, R.id.viewIconTrailing);
            if (viewIconTrailing == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            AppCompatTextView viewTitle = ViewBindings.findChildViewById(rootView, R.id.viewTitle);
            if (viewTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails with ClassCastException at this cast.
            return new OrderInfoBinding2((ConstraintLayout) rootView, barrier, primaryButton, secondaryButton,
                                    statusIcon, flexLayout, titleView, viewDivider, viewIconLeading, viewIconTrailing,
                                    viewTitle);
        }
        // getResourceName turns the int ID into its package:type/entry name, so the message reads,
        // for example, Missing required view with ID: package:id/statusIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
