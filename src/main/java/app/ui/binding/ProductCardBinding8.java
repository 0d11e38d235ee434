/*
 * Binds a product card layout with thirty required children to typed final fields: image views,
 * text views, plain divider views and a constraint Group. inflate creates the view tree from
 * R.layout.product_card8 and passes it to bind, which looks the children up one at a time in a
 * fixed order and casts each to its declared type. If every lookup succeeds, the root is cast to
 * ConstraintLayout and all thirty views go to the private constructor. Otherwise bind throws with
 * the resource name of the first missing ID. The fields are final, so a binding keeps the views it
 * was built with and never re-queries the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCardBinding8 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from ID topView. Several fields here take views whose IDs carry other names, so the
     * lookup in bind, not the field name, tells which view each field holds.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Bound from ID dividerBottom, not from anything named bottomSeparator.
     */
    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final AppCompatImageView imageBadge;

    @NonNull
    public final AppCompatImageView imageBrand;

    @NonNull
    public final AppCompatImageView imageButton;

    @NonNull
    public final AppCompatImageView imageCatalogLabel;

    /**
     * Bound from divider_5, a different view from both bottomDivider and topDivider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Bound from separatorBottom_2; separatorTop comes from the unrelated ID lineView.
     */
    @NonNull
    public final View separatorBottom;

    @NonNull
    public final AppCompatImageView imageSpecial;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageSale;

    /**
     * A ConstraintLayout Group bound from groupTwo. Changing its visibility applies to the views
     * it references in the layout, not just to itself.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView imagePhoto;

    @NonNull
    public final View separatorTop;

    /**
     * Bound from checkImage.
     */
    @NonNull
    public final AppCompatImageView imageRating;

    @NonNull
    public final AppCompatTextView textBadge;

    @NonNull
    public final AppCompatTextView textBrand;

    @NonNull
    public final AppCompatTextView textDiscount;

    @NonNull
    public final AppCompatTextView textPrice;

    @NonNull
    public final AppCompatTextView textReviews;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textTitle2;

    @NonNull
    public final AppCompatTextView textTitle3;

    /**
     * Bound from textView_3, while imageView comes from imageView_2; the numeric suffixes on IDs
     * do not line up across fields.
     */
    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textOldPrice;

    @NonNull
    public final AppCompatTextView textRating;

    @NonNull
    public final AppCompatTextView textSeller;

    /**
     * Bound from titleText_23, the same ID ShimmerBasketBinding uses for its titleText. Each
     * binding resolves it within its own layout.
     */
    @NonNull
    public final AppCompatTextView textStock;

    /**
     * Bound from viewDivider and looked up last, so its ID is reported missing only when the other
     * twenty-nine were all found.
     */
    @NonNull
    public final View topDivider;

    private ProductCardBinding8(
            @NonNull ConstraintLayout root,
            @NonNull View bottomDivider,
            @NonNull View bottomSeparator,
            @NonNull AppCompatImageView imageBadge,
            @NonNull AppCompatImageView imageBrand,
            @NonNull AppCompatImageView imageButton,
            @NonNull AppCompatImageView imageCatalogLabel,
            @NonNull View divider,
            @NonNull AppCompatTextView captionText,
            @NonNull View separatorBottom,
            @NonNull AppCompatImageView imageSpecial,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView imageSale,
            @NonNull Group group,
            @NonNull AppCompatImageView imagePhoto,
            @NonNull View separatorTop,
            @NonNull AppCompatImageView imageRating,
            @NonNull AppCompatTextView textBadge,
            @NonNull AppCompatTextView textBrand,
            @NonNull AppCompatTextView textDiscount,
            @NonNull AppCompatTextView textPrice,
            @NonNull AppCompatTextView textReviews,
            @NonNull AppCompatTextView textTitle,
            @NonNull AppCompatTextView textTitle2,
            @NonNull AppCompatTextView textTitle3,
            @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView textOldPrice,
            @NonNull AppCompatTextView textRating,
            @NonNull AppCompatTextView textSeller,
            @NonNull AppCompatTextView textStock,
            @NonNull View topDivider) {
        // Assigns each argument to the field of the same name. The parameter order must match the
        // call at the end of bind: thirteen of the parameters are AppCompatTextView and nine are
        // AppCompatImageView, so a swap would still compile.
        this.root = root;
        this.bottomDivider = bottomDivider;
        this.bottomSeparator = bottomSeparator;
        this.imageBadge = imageBadge;
        this.imageBrand = imageBrand;
        this.imageButton = imageButton;
        this.imageCatalogLabel = imageCatalogLabel;
        this.divider = divider;
        this.captionText = captionText;
        this.separatorBottom = separatorBottom;
        this.imageSpecial = imageSpecial;
        this.imageView = imageView;
        this.imageSale = imageSale;
        this.group = group;
        this.imagePhoto = imagePhoto;
        this.separatorTop = separatorTop;
        this.imageRating = imageRating;
        this.textBadge = textBadge;
        this.textBrand = textBrand;
        this.textDiscount = textDiscount;
        this.textPrice = textPrice;
        this.textReviews = textReviews;
        this.textTitle = textTitle;
        this.textTitle2 = textTitle2;
        this.textTitle3 = textTitle3;
        this.textView = textView;
        this.textOldPrice = textOldPrice;
        this.textRating = textRating;
        this.textSeller = textSeller;
        this.textStock = textStock;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductCardBinding8 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root comes back. A true attachToParent
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.product_card8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding8 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out here with id still set to the ID just tried, so the throw
        // below names that one and skips later IDs. For example, if imageBadge and textPrice are
        // both absent, only imageBadge is reported.
        missingId: {
            id = R.id.topView;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so a root carrying one of these IDs would not satisfy the lookup.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            // Each cast assumes the layout declares that class for the ID. A view of another class
            // yields ClassCastException instead of the missing-view error.
            AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.imageBrand;
            AppCompatImageView imageBrand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBrand == null) {
                break missingId;
            }

            id = R.id.imageButton;
            AppCompatImageView imageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.imageCatalogLabel;
            AppCompatImageView imageCatalogLabel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCatalogLabel == null) {
                break missingId;
            }

            id = R.id.divider_5;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.label_2;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.separatorBottom_2;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.imageSpecial;
            AppCompatImageView imageSpecial = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSpecial == null) {
                break missingId;
            }

            id = R.id.imageView_2;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageSale;
            AppCompatImageView imageSale = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSale == null) {
                break missingId;
            }

            id = R.id.groupTwo;
            // Group is looked up and cast like any other child, so a missing groupTwo is reported
            // the same way.
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.iconImage_2;
            AppCompatImageView imagePhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }

            id = R.id.lineView;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = R.id.checkImage;
            AppCompatImageView imageRating = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageRating == null) {
                break missingId;
            }

            id = R.id.subtitleText_7;
            AppCompatTextView textBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textBadge == null) {
                break missingId;
            }

            id = R.id.textBrand_2;
            AppCompatTextView textBrand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textBrand == null) {
                break missingId;
            }

            id = R.id.textDiscount_2;
            AppCompatTextView textDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textDiscount == null) {
                break missingId;
            }

            id = R.id.textPrice_2;
            AppCompatTextView textPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textReviews_2;
            AppCompatTextView textReviews = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textReviews == null) {
                break missingId;
            }

            id = R.id.textTitle_2;
            AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textTitle2;
            AppCompatTextView textTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle2 == null) {
                break missingId;
            }

            id = R.id.textTitle3;
            AppCompatTextView textTitle3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle3 == null) {
                break missingId;
            }

            id = R.id.textView_3;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textOldPrice;
            AppCompatTextView textOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOldPrice == null) {
                break missingId;
            }

            id = R.id.textRating_2;
            AppCompatTextView textRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textRating == null) {
                break missingId;
            }

            id = R.id.textSeller_2;
            AppCompatTextView textSeller = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSeller == null) {
                break missingId;
            }

            id = R.id.titleText_23;
            AppCompatTextView textStock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textStock == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // The root is cast only here, after all thirty lookups, so a root of the wrong class
            // fails once the children are already found.
            return new ProductCardBinding8((ConstraintLayout) rootView, bottomDivider,
                    bottomSeparator, imageBadge, imageBrand, imageButton, imageCatalogLabel,
                    divider, captionText, separatorBottom, imageSpecial, imageView, imageSale,
                    group, imagePhoto, separatorTop, imageRating, textBadge, textBrand,
                    textDiscount, textPrice, textReviews, textTitle, textTitle2, textTitle3,
                    textView, textOldPrice, textRating, textSeller, textStock, topDivider);
        }
        // Resolves the numeric ID to its resource name for the message. Throwing means bind never
        // returns a binding with any field left null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
