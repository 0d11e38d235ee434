/*
 * Binds the product_detail2 layout, a ConstraintLayout with twenty-five required children that
 * include layout helpers (two Barriers, two Groups and a Space) alongside text, image and card
 * views and a FadingEdgeRecyclerView. inflate builds the tree and passes it to bind, which looks
 * up every child in the order the fields are declared. The binding is built only when all of them
 * are present. The first missing id aborts with a NullPointerException naming that resource, so
 * callers never receive a partly filled binding.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.utils.recycler.FadingEdgeRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailBinding2 implements ViewBinding{
  private final ConstraintLayout rootView;

  public final AppCompatImageView image;
  /**
   * divider is filled from the id container, and primaryText, rating and reviewCount from
   * footnoteText, footnoteText_2 and textSeller_2; the lookup ids, not these names, decide the
   * views.
   */
  public final View divider;
  /**
   * Barriers and Groups are ConstraintLayout helpers that refer to other views by id: a Barrier
   * positions itself against the views it references, and a Group applies its visibility to its
   * referenced views, so changing groupA or groupB can show or hide several fields at once.
   */
  public final Barrier barrierTop;
  public final Barrier barrierBottom;
  public final FrameLayout frame;
  public final AppCompatTextView title;
  public final View separator;
  public final AppCompatTextView primaryText;
  public final AppCompatTextView secondaryText;
  public final View bottomDivider;
  public final AppCompatImageView avatar;
  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  public final Space spacer;
  public final AppCompatTextView caption;
  public final AppCompatTextView subcaption;
  public final Group groupA;
  public final Group groupB;
  public final AppCompatImageView badgeIcon;
  public final AppCompatTextView priceText;
  public final AppCompatTextView oldPriceText;
  /**
   * The child with id recycler must be this app class or a subclass; a plain RecyclerView there
   * throws ClassCastException during bind.
   */
  public final FadingEdgeRecyclerView recycler;
  public final CardView card;
  public final AppCompatTextView buttonLabel;
  public final AppCompatTextView footerText;
  public final AppCompatTextView rating;
  public final AppCompatTextView reviewCount;

  private ProductDetailBinding2(ConstraintLayout rootView, AppCompatImageView image, View divider,
      Barrier barrierTop, Barrier barrierBottom, FrameLayout frame, AppCompatTextView title,
      View separator, AppCompatTextView primaryText, AppCompatTextView secondaryText,
      View bottomDivider, AppCompatImageView avatar, Space spacer, AppCompatTextView caption,
      AppCompatTextView subcaption, Group groupA, Group groupB, AppCompatImageView badgeIcon,
      AppCompatTextView priceText, AppCompatTextView oldPriceText, FadingEdgeRecyclerView recycler,
      CardView card, AppCompatTextView buttonLabel, AppCompatTextView footerText,
      AppCompatTextView rating, AppCompatTextView reviewCount) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.frame = frame;
    this.title = title;
    this.separator = separator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.bottomDivider = bottomDivider;
    this.avatar = avatar;
    this.spacer = spacer;
    this.caption = caption;
    this.subcaption = subcaption;
    this.groupA = groupA;
    this.groupB = groupB;
    this.badgeIcon = badgeIcon;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.recycler = recycler;
    this.card = card;
    this.buttonLabel = buttonLabel;
    this.footerText = footerText;
    this.rating = rating;
    this.reviewCount = reviewCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductDetailBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets the root receive layout params from parent without joining it;
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.product_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailBinding2 bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      // Typed as plain View, this lookup accepts a view of any class that carries the id
      // container.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.barrierTop;
      // Barriers are Views in the hierarchy, so findChildViewById finds them like any other child,
      // and a layout without one fails here.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.frame_2;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.title_2;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.spacer_2;
      // The Space must exist even though it only reserves room, because a missing spacer_2 fails
      // the whole bind.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.caption_2;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.subcaption;
      AppCompatTextView subcaption = ViewBindings.findChildViewById(rootView, id);
      if (subcaption == null) {
        break missingId;
      }

      id = R.id.groupA;
      // Each Group is required even if a caller never uses it; without groupA this check ends bind
      // before groupB is looked up.
      Group groupA = ViewBindings.findChildViewById(rootView, id);
      if (groupA == null) {
        break missingId;
      }

      id = R.id.groupB;
      Group groupB = ViewBindings.findChildViewById(rootView, id);
      if (groupB == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.priceText_3;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText_2;
      AppCompatTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic lookup casts to FadingEdgeRecyclerView on assignment, so a child of another
      // RecyclerView class with this id throws ClassCastException here rather than reaching the
      // null check.
      FadingEdgeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.card_4;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.buttonLabel;
      AppCompatTextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.footerText_4;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footnoteText_2;
      // rating and reviewCount are the last two lookups, so they are checked only after all
      // twenty-three earlier children were found.
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.textSeller_2;
      AppCompatTextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      // Twenty-six arguments in constructor order; eleven of them are AppCompatTextViews, so a
      // swapped pair would compile and bind the wrong views.
      return new ProductDetailBinding2((ConstraintLayout) rootView, image, divider, barrierTop,
          barrierBottom, frame, title, separator, primaryText, secondaryText, bottomDivider, avatar,
          spacer, caption, subcaption, groupA, groupB, badgeIcon, priceText, oldPriceText, recycler,
          card, buttonLabel, footerText, rating, reviewCount);
    }
    // With twenty-five sequential checks, the message names only the first gap; a layout lacking
    // both groupA and recycler reports groupA.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
