/*
 * Binds a layout whose root is a ShimmerFrameLayout wrapping a ConstraintLayout container and
 * sixteen required children, including a Barrier, a Group, a GiftsBlockView and a
 * BasketInformersView. inflate creates it from R.layout.shimmer_basket, and bind looks up each
 * child in a fixed order, casting it to the declared type. The first missing ID stops the search
 * and is thrown as a NullPointerException naming that resource. Otherwise a new binding holds all
 * the views in final fields.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.basket.informer.BasketInformersView;
import allo.ua.ui.gift.views.GiftsBlockView;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShimmerBasketBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout root;

    /**
     * Bound from divider_3; divider2 comes from ID divider2.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View separator;

    /**
     * A ConstraintLayout Barrier bound from barrier_2. It is a helper that draws nothing itself
     * and takes its position from the views it references.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatImageView imageLogo;

    @NonNull
    public final AppCompatTextView textCaption;

    @NonNull
    public final GiftsBlockView giftsBlock;

    @NonNull
    public final Group group;

    /**
     * Bound from guidelineBottom and typed as a plain View, so any Guideline-specific calls need a
     * cast.
     */
    @NonNull
    public final View separatorBottom;

    /**
     * Bound from iconImage_2, the same ID ProductCardBinding8 uses for imagePhoto, but cast here
     * to ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView photo2;

    @NonNull
    public final BasketInformersView basketInformers;

    /**
     * Bound from ID oldPrice.
     */
    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * Bound from ID badge_2.
     */
    @NonNull
    public final AppCompatTextView textView;

    /**
     * Bound from titleText_23.
     */
    @NonNull
    public final AppCompatTextView titleText;

    private ShimmerBasketBinding(
            @NonNull ShimmerFrameLayout root,
            @NonNull View divider,
            @NonNull View divider2,
            @NonNull ConstraintLayout container,
            @NonNull View separator,
            @NonNull Barrier barrier,
            @NonNull AppCompatImageView imageLogo,
            @NonNull AppCompatTextView textCaption,
            @NonNull GiftsBlockView giftsBlock,
            @NonNull Group group,
            @NonNull View separatorBottom,
            @NonNull ShapeableImageView photo2,
            @NonNull BasketInformersView basketInformers,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView titleText) {
        // The parameter order must match the call in bind exactly. Five parameters are
        // AppCompatTextView and four are plain View, so a swap among them would compile.
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.container = container;
        this.separator = separator;
        this.barrier = barrier;
        this.imageLogo = imageLogo;
        this.textCaption = textCaption;
        this.giftsBlock = giftsBlock;
        this.group = group;
        this.separatorBottom = separatorBottom;
        this.photo2 = photo2;
        this.basketInformers = basketInformers;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textView = textView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerBasketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the ShimmerFrameLayout itself is returned. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.shimmer_basket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerBasketBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out here and the throw names the ID held in id. Children after it
        // are not checked, so only one missing ID is reported per call.
        missingId: {
            id = R.id.divider_3;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.container;
            // container is a child ConstraintLayout, not the root, so it is looked up and can be
            // missing like any other child.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.barrier_2;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.imageLogo;
            AppCompatImageView imageLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.textCaption;
            AppCompatTextView textCaption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textCaption == null) {
                break missingId;
            }

            id = R.id.giftsBlock;
            GiftsBlockView giftsBlock = (GiftsBlockView) ViewBindings.findChildViewById(rootView, id);
            if (giftsBlock == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.guidelineBottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.iconImage_2;
            // This ID must be a ShapeableImageView in this layout; any other class throws
            // ClassCastException here.
            ShapeableImageView photo2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo2 == null) {
                break missingId;
            }

            id = R.id.basketInformers;
            BasketInformersView basketInformers = (BasketInformersView) ViewBindings.findChildViewById(rootView, id);
            if (basketInformers == null) {
                break missingId;
            }

            id = R.id.oldPrice;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.badge_2;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.titleText_23;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ShimmerFrameLayout only after all sixteen lookups pass.
            return new ShimmerBasketBinding((ShimmerFrameLayout) rootView, divider, divider2,
                    container, separator, barrier, imageLogo, textCaption, giftsBlock, group,
                    separatorBottom, photo2, basketInformers, textOne, textTwo, textView,
                    titleText);
        }
        // Converts the ID to its resource name so the exception message identifies which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
