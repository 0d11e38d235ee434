/*
 * Binds the product_item layout's thirty-seven required child views, plus its ConstraintLayout
 * root, to public final fields so row code can use them directly. inflate builds the tree from the
 * layout, optionally adds it to a parent, and passes it to bind. bind looks up each child id in a
 * fixed order inside one labeled block, leaving the block on the first miss and throwing with that
 * id's resource name. The root appears twice in the result: as rootView, returned by getRoot, and
 * as contentLayout.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.gift.label.GiftLabelView;
import allo.ua.ui.products.product_list.views.buttons.ButtonProductItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding2 implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it and contentLayout holds
     * the same reference.
     */
    private final ConstraintLayout rootView;
    /**
     * Typed as the app's own ButtonProductItemView, so bind's cast fails with ClassCastException
     * if the layout puts another view type under this id.
     */
    public final ButtonProductItemView productButton;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView brandText;
    public final AppCompatImageView favoriteIcon;
    /**
     * Also an app-specific view type; like every typed field, it relies on the layout declaring
     * this exact class, or a subclass, for the id.
     */
    public final GiftLabelView giftLabel;
    public final ShapeableImageView mainImage;
    public final ShapeableImageView secondImage;
    public final ShapeableImageView thirdImage;
    /**
     * A ConstraintLayout Guideline, a helper that positions siblings and draws nothing; it is
     * still required, so removing it from the layout makes bind throw.
     */
    public final Guideline guideline;
    public final AppCompatTextView priceText;
    public final AppCompatTextView oldPriceText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView stockText;
    public final AppCompatTextView deliveryText;
    /**
     * Kept as plain View, so any view type satisfies the lookup; the same holds for dividerView.
     */
    public final View separatorView;
    public final AppCompatTextView badgeText;
    public final ShapeableImageView thumbnailImage;
    public final AppCompatTextView creditText;
    /**
     * Not a child: bind assigns the root view itself here, so contentLayout and rootView refer to
     * the same view in every binding built by bind.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView installmentText;
    public final View dividerView;
    /**
     * A framework RatingBar rather than an AppCompat type, matching the cast in bind.
     */
    public final RatingBar ratingBar;
    public final AppCompatTextView reviewCountText;
    public final AppCompatTextView reviewText;
    /**
     * The five thumb fields are separate views looked up by five distinct ids, not a list; bind
     * requires all five.
     */
    public final ShapeableImageView thumbOne;
    public final ShapeableImageView thumbTwo;
    public final ShapeableImageView thumbThree;
    public final ShapeableImageView thumbFour;
    public final ShapeableImageView thumbFive;
    public final AppCompatImageView arrowIcon;
    /**
     * Likewise five separately required caption text views, checked in order from 1 to 5.
     */
    public final AppCompatTextView captionText1;
    public final AppCompatTextView captionText2;
    public final AppCompatTextView captionText3;
    public final AppCompatTextView captionText4;
    public final AppCompatTextView captionText5;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;

    /**
     * Private, so instances come only from bind or inflate; it stores the references without
     * checking them and relies on bind having rejected nulls.
     */
    private ProductItemBinding2(ConstraintLayout rootView,
            ButtonProductItemView productButton,
            AppCompatImageView badgeImage,
            AppCompatTextView titleText,
            AppCompatTextView brandText,
            AppCompatImageView favoriteIcon,
            GiftLabelView giftLabel,
            ShapeableImageView mainImage,
            ShapeableImageView secondImage,
            ShapeableImageView thirdImage,
            Guideline guideline,
            AppCompatTextView priceText,
            AppCompatTextView oldPriceText,
            AppCompatTextView discountText,
            AppCompatTextView stockText,
            AppCompatTextView deliveryText,
            View separatorView,
            AppCompatTextView badgeText,
            ShapeableImageView thumbnailImage,
            AppCompatTextView creditText,
            ConstraintLayout contentLayout,
            AppCompatTextView installmentText,
            View dividerView,
            RatingBar ratingBar,
            AppCompatTextView reviewCountText,
            AppCompatTextView reviewText,
            ShapeableImageView thumbOne,
            ShapeableImageView thumbTwo,
            ShapeableImageView thumbThree,
            ShapeableImageView thumbFour,
            ShapeableImageView thumbFive,
            AppCompatImageView arrowIcon,
            AppCompatTextView captionText1,
            AppCompatTextView captionText2,
            AppCompatTextView captionText3,
            AppCompatTextView captionText4,
            AppCompatTextView captionText5,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo) {
        this.rootView = rootView;
        this.productButton = productButton;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.brandText = brandText;
        this.favoriteIcon = favoriteIcon;
        this.giftLabel = giftLabel;
        this.mainImage = mainImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.guideline = guideline;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.stockText = stockText;
        this.deliveryText = deliveryText;
        this.separatorView = separatorView;
        this.badgeText = badgeText;
        this.thumbnailImage = thumbnailImage;
        this.creditText = creditText;
        this.contentLayout = contentLayout;
        this.installmentText = installmentText;
        this.dividerView = dividerView;
        this.ratingBar = ratingBar;
        this.reviewCountText = reviewCountText;
        this.reviewText = reviewText;
        this.thumbOne = thumbOne;
        this.thumbTwo = thumbTwo;
        this.thumbThree = thumbThree;
        this.thumbFour = thumbFour;
        this.thumbFive = thumbFive;
        this.arrowIcon = arrowIcon;
        this.captionText1 = captionText1;
        this.captionText2 = captionText2;
        this.captionText3 = captionText3;
        this.captionText4 = captionText4;
        this.captionText5 = captionText5;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    /**
     * Returns a binding only when every one of the 37 lookups succeeds; otherwise it throws
     * NullPointerException naming the first missing id in lookup order, so no binding with a null
     * field is ever returned.
     */
    public static ProductItemBinding2 bind(View rootView) {
        // i always holds the view being looked up, so a missing one can be reported by name
        int i = R.id.productButton;
        // The labeled block lets each failed lookup jump straight past the return to the throw
        // below, instead of repeating the exception code for every view.
        missingId: {
            // findChildViewById searches the views under rootView; the cast on its result throws
            // ClassCastException, not the missing-view error, when the id exists but belongs to a
            // different class.
            ButtonProductItemView productButton = (ButtonProductItemView) ViewBindings.findChildViewById(rootView, i);
            if (productButton == null) {
                // Leaving the block skips all later lookups, so if productButton and titleText are
                // both missing only productButton is reported.
                break missingId;
            }
            i = R.id.badgeImage;
            AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (badgeImage == null) {
                break missingId;
            }
            i = R.id.titleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText == null) {
                break missingId;
            }
            i = R.id.brandText;
            AppCompatTextView brandText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (brandText == null) {
                break missingId;
            }
            i = R.id.favoriteIcon;
            AppCompatImageView favoriteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (favoriteIcon == null) {
                break missingId;
            }
            i = R.id.giftLabel;
            GiftLabelView giftLabel = (GiftLabelView) ViewBindings.findChildViewById(rootView, i);
            if (giftLabel == null) {
                break missingId;
            }
            i = R.id.mainImage;
            ShapeableImageView mainImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (mainImage == null) {
                break missingId;
            }
            i = R.id.secondImage;
            ShapeableImageView secondImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (secondImage == null) {
                break missingId;
            }
            i = R.id.thirdImage;
            ShapeableImageView thirdImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thirdImage == null) {
                break missingId;
            }
            i = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline == null) {
                break missingId;
            }
            i = R.id.priceText;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (priceText == null) {
                break missingId;
            }
            i = R.id.oldPriceText;
            AppCompatTextView oldPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (oldPriceText == null) {
                break missingId;
            }
            i = R.id.discountText;
            AppCompatTextView discountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (discountText == null) {
                break missingId;
            }
            i = R.id.stockText;
            AppCompatTextView stockText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (stockText == null) {
                break missingId;
            }
            i = R.id.deliveryText;
            AppCompatTextView deliveryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (deliveryText == null) {
                break missingId;
            }
            i = R.id.separatorView;
            // No cast here, so separatorView can be any View subclass.
            View separatorView = ViewBindings.findChildViewById(rootView, i);
            if (separatorView == null) {
                break missingId;
            }
            i = R.id.badgeText;
            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (badgeText == null) {
                break missingId;
            }
            i = R.id.thumbnailImage;
            ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thumbnailImage == null) {
                break missingId;
            }
            i = R.id.creditText;
            AppCompatTextView creditText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (creditText == null) {
                break missingId;
            }
            // The root is cast rather than looked up and i is left unchanged, so a root that is
            // not a ConstraintLayout fails here with ClassCastException after the first 19 lookups
            // passed, and the matching cast at the return cannot fail afterwards.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            i = R.id.installmentText;
            AppCompatTextView installmentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (installmentText == null) {
                break missingId;
            }
            i = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, i);
            if (dividerView == null) {
                break missingId;
            }
            i = R.id.ratingBar;
            // The framework RatingBar type; any other class under this id throws
            // ClassCastException at this cast.
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, i);
            if (ratingBar == null) {
                break missingId;
            }
            i = R.id.reviewCountText;
            AppCompatTextView reviewCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (reviewCountText == null) {
                break missingId;
            }
            i = R.id.reviewText;
            AppCompatTextView reviewText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (reviewText == null) {
                break missingId;
            }
            i = R.id.thumbOne;
            ShapeableImageView thumbOne = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thumbOne == null) {
                break missingId;
            }
            i = R.id.thumbTwo;
            ShapeableImageView thumbTwo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thumbTwo == null) {
                break missingId;
            }
            i = R.id.thumbThree;
            ShapeableImageView thumbThree = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thumbThree == null) {
                break missingId;
            }
            i = R.id.thumbFour;
            ShapeableImageView thumbFour = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thumbFour == null) {
                break missingId;
            }
            i = R.id.thumbFive;
            ShapeableImageView thumbFive = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (thumbFive == null) {
                break missingId;
            }
            i = R.id.arrowIcon;
            AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (arrowIcon == null) {
                break missingId;
            }
            i = R.id.captionText1;
            AppCompatTextView captionText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (captionText1 == null) {
                break missingId;
            }
            i = R.id.captionText2;
            AppCompatTextView captionText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (captionText2 == null) {
                break missingId;
            }
            i = R.id.captionText3;
            AppCompatTextView captionText3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (captionText3 == null) {
                break missingId;
            }
            i = R.id.captionText4;
            AppCompatTextView captionText4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (captionText4 == null) {
                break missingId;
            }
            i = R.id.captionText5;
            AppCompatTextView captionText5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (captionText5 == null) {
                break missingId;
            }
            i = R.id.iconOne;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconOne == null) {
                break missingId;
            }
            // iconTwo is the last lookup, so reaching the return below means all 37 children were
            // found.
            i = R.id.iconTwo;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconTwo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; rootView is passed once
            // as the root and again as contentLayout, so both fields point to one view.
            return new ProductItemBinding2(
                    (ConstraintLayout) rootView,
                    productButton,
                    badgeImage,
                    titleText,
                    brandText,
                    favoriteIcon,
                    giftLabel,
                    mainImage,
                    secondImage,
                    thirdImage,
                    guideline,
                    priceText,
                    oldPriceText,
                    discountText,
                    stockText,
                    deliveryText,
                    separatorView,
                    badgeText,
                    thumbnailImage,
                    creditText,
                    contentLayout,
                    installmentText,
                    dividerView,
                    ratingBar,
                    reviewCountText,
                    reviewText,
                    thumbOne,
                    thumbTwo,
                    thumbThree,
                    thumbFour,
                    thumbFive,
                    arrowIcon,
                    captionText1,
                    captionText2,
                    captionText3,
                    captionText4,
                    captionText5,
                    iconOne,
                    iconTwo
            );
        }
        // Reached only by a break, so i still holds the id that found nothing; for example, if
        // every view up to reviewCountText exists but reviewText does not, i equals
        // R.id.reviewText and the message ends with that id's resource name, such as a name ending
        // in id/reviewText.
        String resourceName = rootView.getResources().getResourceName(i);
        // Throwing here keeps the rule that a returned binding never holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a new product_item tree and binds it; parent may be null only when attachToParent is
     * false, since addView is called on it otherwise.
     */
    public static ProductItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets the parent's type produce the root's layout
        // params while inflate still returns the new root rather than parent.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so if bind throws, the root has already been added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
