/*
 * Inflates or wraps the scroll_content layout, whose root is a ScrollView, and holds final
 * references to twenty-eight of its descendants. These are text views, dividers, icons, three
 * ConstraintLayout Groups, two Lottie animation views and a LinearLayout. inflate creates the tree
 * and hands it to bind. bind fetches every child by id in field order and either builds the holder
 * through the private constructor or throws naming the first id it could not find. Unlike the
 * other bindings, no parameter or field carries nullness annotations, but bind still throws rather
 * than storing a null child.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding implements ViewBinding {
  /**
   * The ScrollView root, returned by getRoot; bind casts it only after all lookups and never looks
   * it up as a child.
   */
  private final ScrollView rootView;

  public final AppCompatTextView titleText;

  /**
   * Field names and ids differ in places: divider comes from divider_6, arrowIcon from imageView_4
   * and contentLayout from contentLayout_2. The lookup in bind, not the field name, fixes which
   * view each field holds.
   */
  public final View divider;

  public final AppCompatTextView labelText;

  public final View separatorTop;

  public final View separatorBottom;

  public final AppCompatTextView valueText;

  public final AppCompatTextView captionText;

  public final View dateDivider;

  public final AppCompatTextView dateText;

  /**
   * detailGroup, priceGroup and shareGroup are ConstraintLayout Group helpers found by id like
   * plain views. Setting a group's visibility is applied to every view it references.
   */
  public final Group detailGroup;

  /**
   * loadingAnimation and successAnimation are Lottie views; this binding only finds them and does
   * not load or start any animation.
   */
  public final LottieAnimationView loadingAnimation;

  public final AppCompatTextView statusText;

  /**
   * A LinearLayout found inside the ScrollView, distinct from the root.
   */
  public final LinearLayout contentLayout;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footnoteText;

  public final AppCompatImageView arrowIcon;

  public final AppCompatTextView priceText;

  public final AppCompatTextView discountText;

  public final Group priceGroup;

  public final LottieAnimationView successAnimation;

  public final AppCompatTextView badgeText;

  public final View shareDivider;

  public final AppCompatImageView shareIcon;

  public final AppCompatTextView shareText;

  public final View iconSpacer;

  public final Group shareGroup;

  public final AppCompatTextView footerText;

  public final AppCompatTextView noteText;

  private ScrollContentBinding(
      ScrollView rootView,
      AppCompatTextView titleText,
      View divider,
      AppCompatTextView labelText,
      View separatorTop,
      View separatorBottom,
      AppCompatTextView valueText,
      AppCompatTextView captionText,
      View dateDivider,
      AppCompatTextView dateText,
      Group detailGroup,
      LottieAnimationView loadingAnimation,
      AppCompatTextView statusText,
      LinearLayout contentLayout,
      AppCompatTextView subtitleText,
      AppCompatTextView footnoteText,
      AppCompatImageView arrowIcon,
      AppCompatTextView priceText,
      AppCompatTextView discountText,
      Group priceGroup,
      LottieAnimationView successAnimation,
      AppCompatTextView badgeText,
      View shareDivider,
      AppCompatImageView shareIcon,
      AppCompatTextView shareText,
      View iconSpacer,
      Group shareGroup,
      AppCompatTextView footerText,
      AppCompatTextView noteText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.labelText = labelText;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.valueText = valueText;
    this.captionText = captionText;
    this.dateDivider = dateDivider;
    this.dateText = dateText;
    this.detailGroup = detailGroup;
    this.loadingAnimation = loadingAnimation;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.footnoteText = footnoteText;
    this.arrowIcon = arrowIcon;
    this.priceText = priceText;
    this.discountText = discountText;
    this.priceGroup = priceGroup;
    this.successAnimation = successAnimation;
    this.badgeText = badgeText;
    this.shareDivider = shareDivider;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.iconSpacer = iconSpacer;
    this.shareGroup = shareGroup;
    this.footerText = footerText;
    this.noteText = noteText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The contract matches the annotated bindings even without annotations: the parent, if given,
   * supplies layout params, and a true attachToParent needs a non-null parent for addView.
   */
  public static ScrollContentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * The twenty-eight lookups run in field order from titleText_4 to noteText, and each break
   * leaves the remaining ids unchecked. For instance, if dateText and shareIcon are both absent,
   * the message names dateText, and shareIcon is never searched for.
   */
  public static ScrollContentBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleText_4;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.separatorTop_2;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.captionText_3;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detailGroup;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      // The generic finder casts its result to the assigned type, so a view of another class under
      // loadingAnimation fails here with ClassCastException, not with the missing-view exception.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.contentLayout_2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText_4;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      AppCompatTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.imageView_4;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.priceText_5;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.discountText_2;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.priceGroup;
      Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.successAnimation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.badgeText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.shareDivider;
      View shareDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareDivider == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shareText_2;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // iconSpacer is kept as a plain View, so any view class under that id satisfies the lookup.
      id = R.id.iconSpacer;
      View iconSpacer = ViewBindings.findChildViewById(rootView, id);
      if (iconSpacer == null) {
        break missingId;
      }

      id = R.id.shareGroup;
      Group shareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.footerText_3;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.noteText;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Reached only after all twenty-eight checks pass. The cast of the root to ScrollView
      // happens here, so a root of another type throws ClassCastException instead of returning.
      return new ScrollContentBinding((ScrollView) rootView, titleText, divider, labelText,
          separatorTop, separatorBottom, valueText, captionText, dateDivider, dateText,
          detailGroup, loadingAnimation, statusText, contentLayout, subtitleText, footnoteText,
          arrowIcon, priceText, discountText, priceGroup, successAnimation, badgeText,
          shareDivider, shareIcon, shareText, iconSpacer, shareGroup, footerText, noteText);
    }
    // The resource name, not the numeric id, goes into the message, so the failure reads as the
    // id's full name, for example one ending in noteText.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before the constructor runs, so no partly filled holder is ever
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
