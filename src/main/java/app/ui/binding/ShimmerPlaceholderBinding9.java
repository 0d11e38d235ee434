/*
 * Binds 44 views found under the ConstraintLayout root of an inflated item_shimmer_placeholder_9
 * layout. They are text views, image views, plain views, a nested ConstraintLayout, a CardView and
 * a ShimmerFrameLayout. inflate builds the tree and passes it to bind. bind walks the ids in one
 * fixed order; on the first absent id it stops and throws with that id's resource name, otherwise
 * it sets every field through the private constructor. The root is the only view not looked up by
 * id, and nothing here starts or stops the shimmer.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The root is a ConstraintLayout, and the ShimmerFrameLayout is a descendant held in
 * shimmerLayout. Any shimmer control therefore goes through that field, not through getRoot.
 */
public final class ShimmerPlaceholderBinding9 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Plain View fields such as this accept a view of any class; bind checks only that the id is
   * present.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final View avatarRing;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View nameBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * A nested ConstraintLayout found by id header_layout. Unlike content in the card and image
   * bindings, it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Bound from id tv_subtitle, while subtitleText uses subtitle_text; the two are separate views.
   */
  @NonNull
  public final AppCompatTextView firstLine;

  @NonNull
  public final AppCompatTextView secondLine;

  @NonNull
  public final AppCompatTextView thirdLine;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View actionBar;

  /**
   * Found by id card_view. Views nested inside it are still found from the root, because each
   * lookup searches the whole subtree.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final AppCompatTextView cardSubtitle;

  @NonNull
  public final View cardDivider;

  /**
   * rowBarOne to rowBarSix are separate fields, not an array, so changing their number means
   * editing the fields, the constructor and bind together.
   */
  @NonNull
  public final View rowBarOne;

  @NonNull
  public final View rowBarTwo;

  @NonNull
  public final View rowBarThree;

  @NonNull
  public final View rowBarFour;

  @NonNull
  public final View rowBarFive;

  @NonNull
  public final View rowBarSix;

  /**
   * The only ShimmerFrameLayout bound here; getRoot returns the ConstraintLayout above it, not
   * this view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Eight numbered dot fields follow, each bound from its own id, row_dot_one to row_dot_eight.
   */
  @NonNull
  public final View rowDotOne;

  @NonNull
  public final View rowDotTwo;

  @NonNull
  public final View rowDotThree;

  @NonNull
  public final View rowDotFour;

  @NonNull
  public final View rowDotFive;

  @NonNull
  public final View rowDotSix;

  @NonNull
  public final View rowDotSeven;

  @NonNull
  public final View rowDotEight;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView badgeLabel;

  @NonNull
  public final View chipOne;

  @NonNull
  public final View chipTwo;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView reviewText;

  @NonNull
  public final AppCompatTextView stockText;

  @NonNull
  public final AppCompatTextView shippingText;

  /**
   * Bound from id tv_label, the same id name the form, card and image layouts use; each binding
   * resolves it only inside its own root.
   */
  @NonNull
  public final AppCompatTextView discountText;

  /**
   * Stores 45 references with no checks. There are 22 parameters typed View and 16 typed
   * AppCompatTextView, so argument order in bind is the only thing tying each field to its id, and
   * a swap would compile.
   */
  private ShimmerPlaceholderBinding9(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull View titleBar,
      @NonNull AppCompatImageView avatarImage, @NonNull View avatarRing,
      @NonNull AppCompatTextView nameText, @NonNull View nameBar,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatTextView firstLine, @NonNull AppCompatTextView secondLine,
      @NonNull AppCompatTextView thirdLine, @NonNull View footerDivider, @NonNull View actionBar,
      @NonNull CardView cardView, @NonNull AppCompatImageView cardImage,
      @NonNull AppCompatTextView cardTitle, @NonNull AppCompatTextView cardSubtitle,
      @NonNull View cardDivider, @NonNull View rowBarOne, @NonNull View rowBarTwo,
      @NonNull View rowBarThree, @NonNull View rowBarFour, @NonNull View rowBarFive,
      @NonNull View rowBarSix, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View rowDotOne, @NonNull View rowDotTwo, @NonNull View rowDotThree,
      @NonNull View rowDotFour, @NonNull View rowDotFive, @NonNull View rowDotSix,
      @NonNull View rowDotSeven, @NonNull View rowDotEight, @NonNull AppCompatTextView badgeText,
      @NonNull AppCompatTextView badgeLabel, @NonNull View chipOne, @NonNull View chipTwo,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView ratingText, @NonNull AppCompatTextView reviewText,
      @NonNull AppCompatTextView stockText, @NonNull AppCompatTextView shippingText,
      @NonNull AppCompatTextView discountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.avatarImage = avatarImage;
    this.avatarRing = avatarRing;
    this.nameText = nameText;
    this.nameBar = nameBar;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.footerDivider = footerDivider;
    this.actionBar = actionBar;
    this.cardView = cardView;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.cardSubtitle = cardSubtitle;
    this.cardDivider = cardDivider;
    this.rowBarOne = rowBarOne;
    this.rowBarTwo = rowBarTwo;
    this.rowBarThree = rowBarThree;
    this.rowBarFour = rowBarFour;
    this.rowBarFive = rowBarFive;
    this.rowBarSix = rowBarSix;
    this.shimmerLayout = shimmerLayout;
    this.rowDotOne = rowDotOne;
    this.rowDotTwo = rowDotTwo;
    this.rowDotThree = rowDotThree;
    this.rowDotFour = rowDotFour;
    this.rowDotFive = rowDotFive;
    this.rowDotSix = rowDotSix;
    this.rowDotSeven = rowDotSeven;
    this.rowDotEight = rowDotEight;
    this.badgeText = badgeText;
    this.badgeLabel = badgeLabel;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.thumbnail = thumbnail;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.stockText = stockText;
    this.shippingText = shippingText;
    this.discountText = discountText;
  }

  /**
   * Returns the ConstraintLayout root, not shimmerLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the returned view is the layout root that bind expects. With it true,
   * the inflater would return parent, and the lookups and the root cast would run against parent
   * instead.
   */
  @NonNull
  public static ShimmerPlaceholderBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_placeholder_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the 44 lookups searches the subtree from the root again, so one call walks the tree
   * many times. The fields then give direct access without further searches.
   */
  @NonNull
  public static ShimmerPlaceholderBinding9 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both title_text and tv_label are absent, the
      // message names title_text, because the break happens at the first lookup and the rest never
      // run.
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // avatar_image also appears in the image layout; here it binds avatarImage and is searched
      // only inside this root.
      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      View avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.name_bar;
      View nameBar = ViewBindings.findChildViewById(rootView, id);
      if (nameBar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // If this id sat on a view of another class, the inferred cast at this assignment would
      // throw ClassCastException instead of the missing-id error.
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // tv_subtitle feeds firstLine. The id name and the field name differ, so trace this view by
      // its id.
      id = R.id.tv_subtitle;
      AppCompatTextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      AppCompatTextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_line;
      AppCompatTextView thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_image;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      AppCompatTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      // Six row bars, each checked by its own id. For example, a missing row_bar_four stops
      // binding there, and rows five and six are never searched.
      id = R.id.row_bar_one;
      View rowBarOne = ViewBindings.findChildViewById(rootView, id);
      if (rowBarOne == null) {
        break missingId;
      }

      id = R.id.row_bar_two;
      View rowBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowBarTwo == null) {
        break missingId;
      }

      id = R.id.row_bar_three;
      View rowBarThree = ViewBindings.findChildViewById(rootView, id);
      if (rowBarThree == null) {
        break missingId;
      }

      id = R.id.row_bar_four;
      View rowBarFour = ViewBindings.findChildViewById(rootView, id);
      if (rowBarFour == null) {
        break missingId;
      }

      id = R.id.row_bar_five;
      View rowBarFive = ViewBindings.findChildViewById(rootView, id);
      if (rowBarFive == null) {
        break missingId;
      }

      id = R.id.row_bar_six;
      View rowBarSix = ViewBindings.findChildViewById(rootView, id);
      if (rowBarSix == null) {
        break missingId;
      }

      // The shimmer container is looked up like any other child; if it is absent, binding aborts
      // with its id like the rest.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.row_dot_one;
      View rowDotOne = ViewBindings.findChildViewById(rootView, id);
      if (rowDotOne == null) {
        break missingId;
      }

      id = R.id.row_dot_two;
      View rowDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowDotTwo == null) {
        break missingId;
      }

      id = R.id.row_dot_three;
      View rowDotThree = ViewBindings.findChildViewById(rootView, id);
      if (rowDotThree == null) {
        break missingId;
      }

      id = R.id.row_dot_four;
      View rowDotFour = ViewBindings.findChildViewById(rootView, id);
      if (rowDotFour == null) {
        break missingId;
      }

      id = R.id.row_dot_five;
      View rowDotFive = ViewBindings.findChildViewById(rootView, id);
      if (rowDotFive == null) {
        break missingId;
      }

      id = R.id.row_dot_six;
      View rowDotSix = ViewBindings.findChildViewById(rootView, id);
      if (rowDotSix == null) {
        break missingId;
      }

      id = R.id.row_dot_seven;
      View rowDotSeven = ViewBindings.findChildViewById(rootView, id);
      if (rowDotSeven == null) {
        break missingId;
      }

      id = R.id.row_dot_eight;
      View rowDotEight = ViewBindings.findChildViewById(rootView, id);
      if (rowDotEight == null) {
        break missingId;
      }

      // If two views under the root share an id, the lookup returns the first one found in
      // traversal order, and only that one is bound.
      id = R.id.badge_text;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badge_label;
      AppCompatTextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = R.id.chip_one;
      View chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chip_two;
      View chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.review_text;
      AppCompatTextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.stock_text;
      AppCompatTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.shipping_text;
      AppCompatTextView shippingText = ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 44 ids resolved.
      id = R.id.tv_label;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast here is the only
      // check of the root's class, and it comes after all lookups.
      return new ShimmerPlaceholderBinding9((ConstraintLayout) rootView, titleText, titleBar,
          avatarImage, avatarRing, nameText, nameBar, subtitleText, headerLayout, firstLine,
          secondLine, thirdLine, footerDivider, actionBar, cardView, cardImage, cardTitle,
          cardSubtitle, cardDivider, rowBarOne, rowBarTwo, rowBarThree, rowBarFour, rowBarFive,
          rowBarSix, shimmerLayout, rowDotOne, rowDotTwo, rowDotThree, rowDotFour, rowDotFive,
          rowDotSix, rowDotSeven, rowDotEight, badgeText, badgeLabel, chipOne, chipTwo, thumbnail,
          priceText, ratingText, reviewText, stockText, shippingText, discountText);
    }
    // getResourceName maps the failing numeric id back to a name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance exists with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
