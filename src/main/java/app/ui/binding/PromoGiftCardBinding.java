/*
 * Binds the promo_gift_card layout, whose root is a CardView, to forty-two children found by id.
 * These include texts, images, constraint Barriers and Groups, a shimmer block with placeholders,
 * and a PromoGiftView; the root itself is exposed again as cardView. inflate creates the root and
 * passes it to bind, which resolves the children in field order and hands them all to the private
 * constructor. Any absent id stops bind at once with a NullPointerException naming that id, so the
 * layout must keep every one of these ids under the root.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.promo.views.gift.PromoGiftView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class PromoGiftCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View topView;

  /**
   * topImage is filled from id image.
   */
  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Barriers take their position from the edge of the views they reference. startBarrier is filled
   * from id barrier, and endBarrier from id endBarrier.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View contentView;

  @NonNull
  public final View footerView;

  /**
   * cardView is not looked up: bind casts the root into it, so cardView and getRoot() are the same
   * instance.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View overlayView;

  /**
   * contentLayout is a child ConstraintLayout found by id layout, separate from the CardView root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * shadowView comes from id topDivider.
   */
  @NonNull
  public final View shadowView;

  /**
   * badgeView and badgeImage come from ids badgeView_2 and badgeImage_2.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final PromoGiftView giftView;

  /**
   * titleText is read from id titleText_10.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so toggling one of
   * these five shows or hides several views together. quinaryGroup is filled from id groupTwo; the
   * other four use ids matching their names.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final Group tertiaryGroup;

  @NonNull
  public final Group quaternaryGroup;

  @NonNull
  public final Group quinaryGroup;

  /**
   * iconImage comes from id iconImage_2.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ShapeableImageView photoOne;

  @NonNull
  public final ShapeableImageView photoTwo;

  @NonNull
  public final ShapeableImageView photoThree;

  @NonNull
  public final ShapeableImageView photoFour;

  @NonNull
  public final ShapeableImageView photoFive;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView checkImage;

  /**
   * subtitleText, priceText and amountText come from ids subtitleText_7, priceText_4 and
   * amountText.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView amountText;

  /**
   * shimmerLayout uses id shimmerLayout_2. The three placeholder views after it are plain Views,
   * so any widget type under their ids is accepted.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  /**
   * bottomDivider, captionText and footnoteText come from ids bottomDivider_2, captionText_5 and
   * footnoteText_2.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footnoteText;

  /**
   * counterText is read from id titleText_23, and endSpacer from id viewDivider. The names to
   * search for in the layout are the ids, not these field names.
   */
  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final View endSpacer;

  /**
   * Only stores the references. Parameter order must match the argument list in bind exactly: many
   * neighbours share a type, such as the five ShapeableImageView photos and the many View
   * parameters, so a swap would still compile but wire the wrong view.
   */
  private PromoGiftCardBinding(@NonNull CardView rootView, @NonNull View topView,
      @NonNull AppCompatImageView topImage, @NonNull Barrier startBarrier,
      @NonNull Barrier endBarrier, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull View contentView, @NonNull View footerView, @NonNull CardView cardView,
      @NonNull View overlayView, @NonNull ConstraintLayout contentLayout, @NonNull View shadowView,
      @NonNull View badgeView, @NonNull AppCompatImageView badgeImage,
      @NonNull PromoGiftView giftView, @NonNull AppCompatTextView titleText,
      @NonNull Group primaryGroup, @NonNull Group secondaryGroup, @NonNull Group tertiaryGroup,
      @NonNull Group quaternaryGroup, @NonNull Group quinaryGroup,
      @NonNull AppCompatImageView iconImage, @NonNull ShapeableImageView photoOne,
      @NonNull ShapeableImageView photoTwo, @NonNull ShapeableImageView photoThree,
      @NonNull ShapeableImageView photoFour, @NonNull ShapeableImageView photoFive,
      @NonNull View separatorView, @NonNull AppCompatImageView arrowImage, @NonNull View lineView,
      @NonNull AppCompatImageView checkImage, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView amountText,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View placeholderOne,
      @NonNull View placeholderTwo, @NonNull View placeholderThree, @NonNull View bottomDivider,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView footnoteText,
      @NonNull AppCompatTextView counterText, @NonNull View endSpacer) {
    this.rootView = rootView;
    this.topView = topView;
    this.topImage = topImage;
    this.startBarrier = startBarrier;
    this.endBarrier = endBarrier;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentView = contentView;
    this.footerView = footerView;
    this.cardView = cardView;
    this.overlayView = overlayView;
    this.contentLayout = contentLayout;
    this.shadowView = shadowView;
    this.badgeView = badgeView;
    this.badgeImage = badgeImage;
    this.giftView = giftView;
    this.titleText = titleText;
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.tertiaryGroup = tertiaryGroup;
    this.quaternaryGroup = quaternaryGroup;
    this.quinaryGroup = quinaryGroup;
    this.iconImage = iconImage;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.photoFour = photoFour;
    this.photoFive = photoFive;
    this.separatorView = separatorView;
    this.arrowImage = arrowImage;
    this.lineView = lineView;
    this.checkImage = checkImage;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.amountText = amountText;
    this.shimmerLayout = shimmerLayout;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.bottomDivider = bottomDivider;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
    this.counterText = counterText;
    this.endSpacer = endSpacer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The same CardView that bind also stores as cardView.
    return rootView;
  }

  /**
   * Inflates promo_gift_card without attaching, so parent only lends layout params, then adds the
   * root itself when attachToParent is true. That path calls addView on parent, which must be
   * non-null.
   */
  @NonNull
  public static PromoGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fields are resolved in declaration order, so when several ids are missing only the first in
   * this order is reported. For example, if topView and image exist but barrier does not, the
   * message names barrier even when later ids are also absent.
   */
  @NonNull
  public static PromoGiftCardBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.image;
      // The lookup returns whatever view carries the id. Assigning it to a narrower type such as
      // AppCompatImageView throws ClassCastException if the layout puts a different widget there,
      // while fields typed as View accept anything.
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      // dividerTop and dividerBottom use ids that match their names and are both typed as plain
      // View.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast sits between the footerView and overlayView lookups. A root that is not a
      // CardView therefore throws ClassCastException only once the first eight children have been
      // found; if one of those is missing, the missing-id message comes first.
      CardView cardView = (CardView) rootView;

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.layout;
      // Unlike cardView, this ConstraintLayout is found by id layout below the root.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.badgeView_2;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.badgeImage_2;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.giftView;
      // giftView must be a PromoGiftView in the layout. The assignment enforces the type, and
      // another widget here throws ClassCastException.
      PromoGiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.titleText_10;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primaryGroup;
      Group primaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (primaryGroup == null) {
        break missingId;
      }

      id = R.id.secondaryGroup;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = R.id.tertiaryGroup;
      Group tertiaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryGroup == null) {
        break missingId;
      }

      id = R.id.quaternaryGroup;
      Group quaternaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryGroup == null) {
        break missingId;
      }

      id = R.id.groupTwo;
      Group quinaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (quinaryGroup == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The five photos are read from ids photoOne through photoFive, in that order, into
      // ShapeableImageView fields.
      id = R.id.photoOne;
      ShapeableImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = R.id.photoTwo;
      ShapeableImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = R.id.photoThree;
      ShapeableImageView photoThree = ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = R.id.photoFour;
      ShapeableImageView photoFour = ViewBindings.findChildViewById(rootView, id);
      if (photoFour == null) {
        break missingId;
      }

      id = R.id.photoFive;
      ShapeableImageView photoFive = ViewBindings.findChildViewById(rootView, id);
      if (photoFive == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.checkImage;
      AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.subtitleText_7;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText_4;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.amountText;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout_2;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.placeholderOne;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = R.id.placeholderTwo;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = R.id.placeholderThree;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      id = R.id.bottomDivider_2;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.captionText_5;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footnoteText_2;
      AppCompatTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // counterText takes id titleText_23, not an id named after a counter.
      id = R.id.titleText_23;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View endSpacer = ViewBindings.findChildViewById(rootView, id);
      if (endSpacer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and cardView is the same instance as
      // the cast rootView.
      return new PromoGiftCardBinding((CardView) rootView, topView, topImage, startBarrier,
          endBarrier, dividerTop, dividerBottom, contentView, footerView, cardView, overlayView,
          contentLayout, shadowView, badgeView, badgeImage, giftView, titleText, primaryGroup,
          secondaryGroup, tertiaryGroup, quaternaryGroup, quinaryGroup, iconImage, photoOne,
          photoTwo, photoThree, photoFour, photoFive, separatorView, arrowImage, lineView,
          checkImage, subtitleText, priceText, amountText, shimmerLayout, placeholderOne,
          placeholderTwo, placeholderThree, bottomDivider, captionText, footnoteText, counterText,
          endSpacer);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
