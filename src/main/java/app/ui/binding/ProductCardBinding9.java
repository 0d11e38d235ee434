/*
 * Exposes the product_card9 layout as one object holding 37 typed public views: text views, image
 * views, a RatingBar, a Guideline, two custom app views, and the root ConstraintLayout itself.
 * inflate creates the card detached, adds it to the parent when asked, and passes it to bind. bind
 * resolves 36 children by id one at a time and reuses the root as the 37th view. A missing child
 * stops the walk and raises NullPointerException naming its id. A child of the wrong type instead
 * fails at its cast with ClassCastException.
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

public final class ProductCardBinding9 implements ViewBinding {
  /**
   * This is the same object as containerCard, because bind passes the one cast root for both
   * parameters.
   */
  private final ConstraintLayout rootView;

  /**
   * Custom app view. The layout entry must be this class or a subclass, or the cast in bind
   * throws.
   */
  public final ButtonProductItemView buttonProduct;

  public final AppCompatImageView imageBadge;

  public final AppCompatTextView textBonus;

  public final AppCompatTextView textBrand;

  public final AppCompatImageView imageProduct;

  public final GiftLabelView giftLabel;

  public final ShapeableImageView imageThumbOne;

  public final ShapeableImageView imageThumbTwo;

  public final ShapeableImageView imageThumbThree;

  /**
   * A ConstraintLayout Guideline helper. It is still a view with an id in the tree, so bind
   * requires it like any other child, even though it draws nothing.
   */
  public final Guideline guideline;

  public final AppCompatTextView textCategory;

  public final AppCompatTextView textColor;

  public final AppCompatTextView textDelivery;

  public final AppCompatTextView textDiscount;

  public final AppCompatTextView textOld;

  public final AppCompatTextView textPrice;

  /**
   * Filled from the child with id image_5; the field name and the id differ.
   */
  public final ShapeableImageView imageOverlay;

  public final AppCompatTextView textPromo;

  /**
   * Not a child lookup: it holds the root itself, so changing its visibility or size acts on the
   * whole card.
   */
  public final ConstraintLayout containerCard;

  public final AppCompatTextView textRating;

  public final View viewSeparator;

  /**
   * The framework RatingBar widget, not an AppCompat variant. The layout entry's class must fit
   * this cast.
   */
  public final RatingBar ratingBar;

  public final AppCompatTextView textReviews;

  public final AppCompatTextView textSeller;

  public final ShapeableImageView imageGalleryOne;

  public final ShapeableImageView imageGalleryTwo;

  public final ShapeableImageView imageGalleryThree;

  public final ShapeableImageView imageGalleryFour;

  public final ShapeableImageView imageGalleryFive;

  /**
   * Typed as AppCompatImageView, while the five gallery fields before it are ShapeableImageView.
   * The layout entry for imageGallerySix must match this type for bind's cast to pass.
   */
  public final AppCompatImageView imageGallerySix;

  public final AppCompatTextView textSize;

  public final AppCompatTextView textSticker;

  public final AppCompatTextView textStock;

  public final AppCompatTextView textTitle;

  public final AppCompatTextView textWarranty;

  public final AppCompatImageView imageFlagOne;

  public final AppCompatImageView imageFlagTwo;

  /**
   * Private and only called from bind, which guarantees that every argument is non-null. The
   * constructor only stores the references and checks nothing itself.
   */
  private ProductCardBinding9(final ConstraintLayout rootView,
      final ButtonProductItemView buttonProduct, final AppCompatImageView imageBadge,
      final AppCompatTextView textBonus, final AppCompatTextView textBrand,
      final AppCompatImageView imageProduct, final GiftLabelView giftLabel,
      final ShapeableImageView imageThumbOne, final ShapeableImageView imageThumbTwo,
      final ShapeableImageView imageThumbThree, final Guideline guideline,
      final AppCompatTextView textCategory, final AppCompatTextView textColor,
      final AppCompatTextView textDelivery, final AppCompatTextView textDiscount,
      final AppCompatTextView textOld, final AppCompatTextView textPrice,
      final ShapeableImageView imageOverlay, final AppCompatTextView textPromo,
      final ConstraintLayout containerCard, final AppCompatTextView textRating,
      final View viewSeparator, final RatingBar ratingBar, final AppCompatTextView textReviews,
      final AppCompatTextView textSeller, final ShapeableImageView imageGalleryOne,
      final ShapeableImageView imageGalleryTwo, final ShapeableImageView imageGalleryThree,
      final ShapeableImageView imageGalleryFour, final ShapeableImageView imageGalleryFive,
      final AppCompatImageView imageGallerySix, final AppCompatTextView textSize,
      final AppCompatTextView textSticker, final AppCompatTextView textStock,
      final AppCompatTextView textTitle, final AppCompatTextView textWarranty,
      final AppCompatImageView imageFlagOne, final AppCompatImageView imageFlagTwo) {
    this.rootView = rootView;
    this.buttonProduct = buttonProduct;
    this.imageBadge = imageBadge;
    this.textBonus = textBonus;
    this.textBrand = textBrand;
    this.imageProduct = imageProduct;
    this.giftLabel = giftLabel;
    this.imageThumbOne = imageThumbOne;
    this.imageThumbTwo = imageThumbTwo;
    this.imageThumbThree = imageThumbThree;
    this.guideline = guideline;
    this.textCategory = textCategory;
    this.textColor = textColor;
    this.textDelivery = textDelivery;
    this.textDiscount = textDiscount;
    this.textOld = textOld;
    this.textPrice = textPrice;
    this.imageOverlay = imageOverlay;
    this.textPromo = textPromo;
    this.containerCard = containerCard;
    this.textRating = textRating;
    this.viewSeparator = viewSeparator;
    this.ratingBar = ratingBar;
    this.textReviews = textReviews;
    this.textSeller = textSeller;
    this.imageGalleryOne = imageGalleryOne;
    this.imageGalleryTwo = imageGalleryTwo;
    this.imageGalleryThree = imageGalleryThree;
    this.imageGalleryFour = imageGalleryFour;
    this.imageGalleryFive = imageGalleryFive;
    this.imageGallerySix = imageGallerySix;
    this.textSize = textSize;
    this.textSticker = textSticker;
    this.textStock = textStock;
    this.textTitle = textTitle;
    this.textWarranty = textWarranty;
    this.imageFlagOne = imageFlagOne;
    this.imageFlagTwo = imageFlagTwo;
  }

  /**
   * Returns the ConstraintLayout type instead of the plain View that ViewBinding declares, so
   * callers get constraint-specific methods without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductCardBinding9 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the card's own root instead of parent. That root is
    // what bind must receive; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.product_card9, parent, false);
    if (attachToParent) {
      // Done before bind, so if bind throws, the partly usable card stays in parent. A null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductCardBinding9 bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // Order decides the error message. If both buttonProduct and textBonus are absent, id still
      // holds buttonProduct's value at the break, so the message names that id and textBonus is
      // never searched.
      id = R.id.buttonProduct;
      ButtonProductItemView buttonProduct =
          (ButtonProductItemView) ViewBindings.findChildViewById(rootView, id);
      if (buttonProduct == null) {
        break missingId;
      }

      // The id imageBadge_2 fills imageBadge. The lookup matches ids only, so the field name does
      // not need to agree.
      id = R.id.imageBadge_2;
      AppCompatImageView imageBadge =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.textBonus;
      AppCompatTextView textBonus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textBonus == null) {
        break missingId;
      }

      id = R.id.textBrand;
      AppCompatTextView textBrand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView imageProduct =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.giftLabel;
      // Cast to the app's GiftLabelView. Another class with this id passes the null check but
      // fails here with ClassCastException.
      GiftLabelView giftLabel = (GiftLabelView) ViewBindings.findChildViewById(rootView, id);
      if (giftLabel == null) {
        break missingId;
      }

      id = R.id.imageThumbOne;
      ShapeableImageView imageThumbOne =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumbOne == null) {
        break missingId;
      }

      id = R.id.imageThumbTwo;
      ShapeableImageView imageThumbTwo =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumbTwo == null) {
        break missingId;
      }

      id = R.id.imageThumbThree;
      ShapeableImageView imageThumbThree =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumbThree == null) {
        break missingId;
      }

      // The id guideline_5 fills the guideline field.
      id = R.id.guideline_5;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // chipOne fills textCategory, chipTwo below fills textDelivery, and chipFour fills
      // textSticker. Renaming either the chip ids or these fields means checking the other side.
      id = R.id.chipOne;
      AppCompatTextView textCategory =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.textColor;
      AppCompatTextView textColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.chipTwo;
      AppCompatTextView textDelivery =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.textDiscount;
      AppCompatTextView textDiscount =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.textOld;
      AppCompatTextView textOld = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOld == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // image_5 fills imageOverlay and is cast to ShapeableImageView.
      id = R.id.image_5;
      ShapeableImageView imageOverlay =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.textPromo;
      AppCompatTextView textPromo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      // The root is cast here, after the first 18 lookups. So a root that is not a
      // ConstraintLayout only surfaces as ClassCastException once those children are found. id is
      // not changed, and this step never leads to the missing-view message.
      ConstraintLayout containerCard = (ConstraintLayout) rootView;

      id = R.id.textRating;
      AppCompatTextView textRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textReviews;
      AppCompatTextView textReviews =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textReviews == null) {
        break missingId;
      }

      id = R.id.textSeller;
      AppCompatTextView textSeller = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeller == null) {
        break missingId;
      }

      // The six gallery lookups run in order One to Six. For example, if only imageGalleryFour is
      // absent, the three before it are found and the error names imageGalleryFour's id.
      id = R.id.imageGalleryOne;
      ShapeableImageView imageGalleryOne =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryOne == null) {
        break missingId;
      }

      id = R.id.imageGalleryTwo;
      ShapeableImageView imageGalleryTwo =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryTwo == null) {
        break missingId;
      }

      id = R.id.imageGalleryThree;
      ShapeableImageView imageGalleryThree =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryThree == null) {
        break missingId;
      }

      id = R.id.imageGalleryFour;
      ShapeableImageView imageGalleryFour =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryFour == null) {
        break missingId;
      }

      id = R.id.imageGalleryFive;
      ShapeableImageView imageGalleryFive =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryFive == null) {
        break missingId;
      }

      id = R.id.imageGallerySix;
      AppCompatImageView imageGallerySix =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGallerySix == null) {
        break missingId;
      }

      id = R.id.textSize;
      AppCompatTextView textSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // chipFour, not a textSticker id, is what fills textSticker.
      id = R.id.chipFour;
      AppCompatTextView textSticker =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSticker == null) {
        break missingId;
      }

      id = R.id.textStock;
      AppCompatTextView textStock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textStock == null) {
        break missingId;
      }

      // The id textTitle_3 fills textTitle.
      id = R.id.textTitle_3;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textWarranty;
      AppCompatTextView textWarranty =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarranty == null) {
        break missingId;
      }

      id = R.id.imageFlagOne;
      AppCompatImageView imageFlagOne =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFlagOne == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 36 children were found and every cast
      // succeeded.
      id = R.id.imageFlagTwo;
      AppCompatImageView imageFlagTwo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFlagTwo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so a swapped pair would still compile and bind the wrong views.
      return new ProductCardBinding9(containerCard, buttonProduct, imageBadge, textBonus,
          textBrand, imageProduct, giftLabel, imageThumbOne, imageThumbTwo, imageThumbThree,
          guideline, textCategory, textColor, textDelivery, textDiscount, textOld, textPrice,
          imageOverlay, textPromo, containerCard, textRating, viewSeparator, ratingBar,
          textReviews, textSeller, imageGalleryOne, imageGalleryTwo, imageGalleryThree,
          imageGalleryFour, imageGalleryFive, imageGallerySix, textSize, textSticker, textStock,
          textTitle, textWarranty, imageFlagOne, imageFlagTwo);
    }
    // Turns the int id left at the break into its full resource name, so the message points at a
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and from inflate through it. No binding object exists at this point, so
    // the caller gets no partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
