/*
 * Binds the productname layout to nine typed fields. Eight of them come from lookups under the
 * root. contentLayout is not looked up: it is the root itself cast to ConstraintLayout, so
 * contentLayout and getRoot() return the same object. inflate inflates the layout, optionally
 * attaches it, and passes the root to bind. bind checks each ID in order and throws for the first
 * one absent.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconView;

    /**
     * The same object as rootView; bind takes it from the root rather than from a child lookup.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatTextView nameView;

    /**
     * Bound from R.id.product_divider.
     */
    public final View dividerView;

    public final AppCompatImageView thumbnailView;

    /**
     * Bound from R.id.frame_container.
     */
    public final FrameLayout frameContainer;

    public final AppCompatTextView priceView;

    public final AppCompatTextView oldPriceView;

    public final AppCompatTextView discountView;

    /**
     * Only bind calls this, once every lookup has succeeded, so no child field is null.
     */
    private ProductRowBinding(ConstraintLayout rootView, AppCompatImageView iconView,
            ConstraintLayout contentLayout, AppCompatTextView nameView, View dividerView,
            AppCompatImageView thumbnailView, FrameLayout frameContainer, AppCompatTextView priceView,
            AppCompatTextView oldPriceView, AppCompatTextView discountView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.dividerView = dividerView;
        this.thumbnailView = thumbnailView;
        this.frameContainer = frameContainer;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
        this.discountView = discountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout root, not parent, so bind receives the right view.
        // parent still decides the root's layout params.
        View root = inflater.inflate(R.layout.productname, parent, false);
        if (attachToParent) {
            // The root is attached only when asked; with false the caller must add it somewhere.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductRowBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // id is updated before each search, so it names the failing ID at a break. If oldPriceView
        // is absent, six lookups succeeded, discountView is never searched, and the message names
        // oldPriceView.
        missingId: {
            id = R.id.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
            if (iconView == null) {
                break missingId;
            }

            // This cast runs only after iconView was found. So a root that is not a
            // ConstraintLayout but has an iconView child throws ClassCastException here. A root
            // without that child reports iconView as missing first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.nameView;
            AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameView);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.product_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, R.id.product_divider);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.thumbnailView;
            AppCompatImageView thumbnailView = ViewBindings.findChildViewById(rootView, R.id.thumbnailView);
            if (thumbnailView == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.priceView;
            AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, R.id.priceView);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.oldPriceView;
            AppCompatTextView oldPriceView = ViewBindings.findChildViewById(rootView, R.id.oldPriceView);
            if (oldPriceView == null) {
                break missingId;
            }

            id = R.id.discountView;
            AppCompatTextView discountView = ViewBindings.findChildViewById(rootView, R.id.discountView);
            if (discountView == null) {
                break missingId;
            }

            // The root is cast a second time here for rootView, so both rootView and contentLayout
            // hold the same reference.
            return new ProductRowBinding((ConstraintLayout) rootView, iconView, contentLayout, nameView, viewDivider,
                                    thumbnailView, frameContainer, priceView, oldPriceView, discountView);
        }
        // getResourceName yields the package:type/entry form, such as package:id/oldPriceView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
