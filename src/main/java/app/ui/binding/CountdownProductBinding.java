/*
 * Holds direct references to the named child views of a layout rooted at a ConstraintLayout, so
 * callers can reach the card, price texts, shimmer placeholders, badge, dividers and countdown
 * without repeated lookups. The static bind method is the only way to build an instance. It looks
 * up each required child by resource id, stops at the first one it cannot find, and otherwise
 * passes all of them to the private constructor. Instances keep only these final references, and
 * getRoot returns the same view that was passed to bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This binding has no inflate method, so callers must inflate the layout themselves and pass its
 * root to bind.
 */
public final class CountdownProductBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is private and exposed only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final CardView card;

  /**
   * shimmerGroup, priceGroup and badgeGroup are ConstraintLayout Group helpers, which change the
   * visibility of the views they reference rather than containing them.
   */
  public final Group shimmerGroup;

  public final ShimmerFrameLayout shimmerThree;

  public final ShimmerFrameLayout shimmerTwo;

  public final ShimmerFrameLayout shimmerOne;

  public final Group priceGroup;

  public final AppCompatTextView price;

  public final AppCompatTextView oldPrice;

  public final Group badgeGroup;

  public final AppCompatImageView badge;

  public final TintableImageView icon;

  public final View divider;

  public final LinearLayout container;

  public final AppCompatTextView subtitle;

  public final View topDivider;

  public final View bottomDivider;

  public final AppCompatTextView title;

  /**
   * A Guideline only anchors other views and draws nothing, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  public final Guideline guideline;

  public final CountdownView countdown;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private CountdownProductBinding(ConstraintLayout rootView, CardView card, Group shimmerGroup,
      ShimmerFrameLayout shimmerThree, ShimmerFrameLayout shimmerTwo,
      ShimmerFrameLayout shimmerOne, Group priceGroup, AppCompatTextView price,
      AppCompatTextView oldPrice, Group badgeGroup, AppCompatImageView badge, TintableImageView icon,
      View divider, LinearLayout container, AppCompatTextView subtitle, View topDivider,
      View bottomDivider, AppCompatTextView title, Guideline guideline, CountdownView countdown) {
    this.rootView = rootView;
    this.card = card;
    this.shimmerGroup = shimmerGroup;
    this.shimmerThree = shimmerThree;
    this.shimmerTwo = shimmerTwo;
    this.shimmerOne = shimmerOne;
    this.priceGroup = priceGroup;
    this.price = price;
    this.oldPrice = oldPrice;
    this.badgeGroup = badgeGroup;
    this.badge = badge;
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.subtitle = subtitle;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.title = title;
    this.guideline = guideline;
    this.countdown = countdown;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires view to be the layout's root ConstraintLayout. A view of any other type fails with
   * ClassCastException at the final cast, but only after all nineteen lookups have succeeded.
   */
  public static CountdownProductBinding bind(View view) {
    // id always holds the resource id currently being looked up, so after a break it names the
    // view that was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break, instead of nesting nineteen ifs.
    missingId: {
      id = R.id.icon;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared type, so a view of a different class gives ClassCastException rather than
      // null.
      TintableImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(view, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountdownView countdown = ViewBindings.findChildViewById(view, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.old_price;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(view, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      // The local names groupShimmer and groupBadge go to the fields shimmerGroup and badgeGroup
      // in the constructor call.
      id = R.id.group_shimmer;
      Group groupShimmer = ViewBindings.findChildViewById(view, id);
      if (groupShimmer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.shimmer_three;
      ShimmerFrameLayout shimmerThree = ViewBindings.findChildViewById(view, id);
      if (shimmerThree == null) {
        break missingId;
      }

      id = R.id.shimmer_two;
      ShimmerFrameLayout shimmerTwo = ViewBindings.findChildViewById(view, id);
      if (shimmerTwo == null) {
        break missingId;
      }

      id = R.id.shimmer_one;
      ShimmerFrameLayout shimmerOne = ViewBindings.findChildViewById(view, id);
      if (shimmerOne == null) {
        break missingId;
      }

      id = R.id.price_group;
      Group priceGroup = ViewBindings.findChildViewById(view, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(view, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.group_badge;
      Group groupBadge = ViewBindings.findChildViewById(view, id);
      if (groupBadge == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(view, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(view, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(view, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(view, id);
      if (guideline == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, not the lookup order above.
      // Several arguments share a type, so a swap would still compile and bind the wrong view.
      return new CountdownProductBinding((ConstraintLayout) view, card, groupShimmer, shimmerThree,
          shimmerTwo, shimmerOne, priceGroup, price, oldPrice, groupBadge, badge, icon, divider,
          container, subtitle, topDivider, bottomDivider, title, guideline, countdown);
    }
    // Turns the id into its package:type/entry resource name for the message. For example, if the
    // lookup for R.id.price returns null, the break leaves id at that value and the message ends
    // with its qualified name.
    String missingId = view.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks any required view fails when bind is
    // called rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
