/*
 * Gives typed, non-null access to the views of one countdown_item row: image, title and subtitle,
 * current and old price, badge, a CountdownView, two dividers and two ConstraintLayout helpers.
 * inflate creates the row from its layout and passes the root to bind, which can also be called on
 * a row inflated elsewhere. bind casts the root first, then resolves each child by id, returning a
 * complete binding or throwing with the name of the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

/**
 * Every field is assigned once in the private constructor, and itemLayout holds the same object as
 * root.
 */
public final class CountdownItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CountdownView countdownView;

    /**
     * A ConstraintLayout Group is a helper that applies visibility changes to the views it
     * references rather than drawing anything itself.
     */
    @NonNull
    public final Group itemGroup;

    /**
     * A Guideline is an invisible positioning reference inside the ConstraintLayout, not a drawn
     * view.
     */
    @NonNull
    public final Guideline itemGuideline;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final AppCompatTextView oldPriceText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final AppCompatTextView titleText;

    private CountdownItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView badgeText, @NonNull View bottomDivider,
            @NonNull CountdownView countdownView, @NonNull Group itemGroup,
            @NonNull Guideline itemGuideline, @NonNull AppCompatImageView itemImage,
            @NonNull ConstraintLayout itemLayout, @NonNull AppCompatTextView oldPriceText,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView subtitleText,
            @NonNull View topDivider, @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.badgeText = badgeText;
        this.bottomDivider = bottomDivider;
        this.countdownView = countdownView;
        this.itemGroup = itemGroup;
        this.itemGuideline = itemGuideline;
        this.itemImage = itemImage;
        this.itemLayout = itemLayout;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToRoot is fixed at false so the inflater returns the row root, which is what bind must
     * receive. Attaching is done with addView, and requesting it with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static CountdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.countdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownItemBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before a single id is checked.
        ConstraintLayout itemLayout = (ConstraintLayout) rootView;

        int id;
        // Setting id ahead of each lookup keeps the failing id available after the break. For
        // example, if every view except countdownView is present, the block exits at that check,
        // the message names countdownView, and the views found earlier are discarded.
        missingId: {
            id = R.id.badgeText;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.oldPriceText;
            AppCompatTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.priceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.countdownView;
            // The assignment casts the found view to CountdownView. An id attached to another view
            // class therefore fails with ClassCastException rather than the missing-id message.
            CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.itemGuideline;
            Guideline itemGuideline = ViewBindings.findChildViewById(rootView, id);
            if (itemGuideline == null) {
                break missingId;
            }

            id = R.id.itemGroup;
            Group itemGroup = ViewBindings.findChildViewById(rootView, id);
            if (itemGroup == null) {
                break missingId;
            }

            id = R.id.itemImage;
            AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // The constructor receives rootView twice: cast again as root, and already held in
            // itemLayout.
            return new CountdownItemBinding((ConstraintLayout) rootView, badgeText, bottomDivider,
                    countdownView, itemGroup, itemGuideline, itemImage, itemLayout, oldPriceText,
                    priceText, subtitleText, topDivider, titleText);
        }
        // This is reached only through a break, since the block otherwise returns. The resource
        // name lets the message show the id's name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
