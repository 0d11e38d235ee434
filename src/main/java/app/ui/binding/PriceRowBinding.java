/*
 * Turns a layout rooted in a ConstraintLayout into typed references to six text views, an image
 * and a plain divider view. inflate builds the tree, attaches it to the parent only on request and
 * passes the root to bind. bind looks up the eight children in an order unlike the field order and
 * throws an exception naming the first id it could not find. That order decides which id a layout
 * with several gaps reports.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView centerText;

    /**
     * Typed as plain View, so a view of any class under id priceDivider passes the lookup.
     */
    @NonNull
    public final View dividerView;

    /**
     * Filled by bind from the view with id priceIcon.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView leftText;

    /**
     * Filled by bind from the view with id dateView.
     */
    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * Filled by bind from the view with id noteText.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Filled by bind from the view with id titleView.
     */
    @NonNull
    public final AppCompatTextView titleText;

    private PriceRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView centerText, @NonNull View dividerView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView rightText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.centerText = centerText;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.leftText = leftText;
        this.priceText = priceText;
        this.rightText = rightText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PriceRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_price_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // If both leftText and rightText were missing, the break at leftText leaves that id
            // for the message, because lookups run top to bottom and stop at the first gap.
            id = R.id.centerText;
            AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = R.id.leftText;
            AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.dateView;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.priceDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.priceIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.rightText;
            AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.noteText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleView;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments go by constructor position, not by lookup order; six of them are
            // AppCompatTextView, so swapping two text views here would compile and bind the wrong
            // view to a field.
            return new PriceRowBinding((ConstraintLayout) rootView, centerText, dividerView,
                    iconImage, leftText, priceText, rightText, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
