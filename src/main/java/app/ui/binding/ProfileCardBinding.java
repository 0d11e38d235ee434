/*
 * Binds the profile_card layout by resolving nineteen required child views once and exposing them
 * as final fields on top of the ConstraintLayout root. The children range from images and text
 * views to two constraint Groups, a CardView and a LinearLayout. inflate creates the layout
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind checks
 * the ids one by one in field order. The first null result ends the search and is named in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound to R.id.profile_image, not to an id matching the field name, so a search for an image id
   * in the layout will not lead here.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * A ConstraintLayout Group draws nothing itself; it references other views of the layout, so
   * changing the group's visibility applies to each view it references.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatImageView thumbnail;

  /**
   * Declared as CardView, so the view carrying the card id must be a CardView or a subclass, or
   * the generic assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final View footerView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Several parameters share a type (icon, image, avatar, thumbnail, badgeImage and photo are all
   * AppCompatImageView), so a swapped argument would still compile; bind passes them in field
   * order.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView image, @NonNull View overlay, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatTextView nameText, @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull AppCompatImageView thumbnail, @NonNull CardView card, @NonNull View footerView,
      @NonNull AppCompatImageView badgeImage, @NonNull View dividerView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView detailText, @NonNull LinearLayout container,
      @NonNull AppCompatImageView photo, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.overlay = overlay;
    this.avatar = avatar;
    this.nameText = nameText;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thumbnail = thumbnail;
    this.card = card;
    this.footerView = footerView;
    this.badgeImage = badgeImage;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.container = container;
    this.photo = photo;
    this.priceText = priceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is done separately, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is overwritten before every lookup, so after a break it always holds the id that returned
    // null, never an earlier one that was found.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.first_group;
      // A Group is looked up like any other child, so it needs its own id in the layout even
      // though it has no content.
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All nineteen lookups succeeded to reach this line; the cast still requires the root to be
      // a ConstraintLayout or it throws ClassCastException.
      return new ProfileCardBinding((ConstraintLayout) rootView, icon, image, overlay, avatar,
          nameText, firstGroup, secondGroup, thumbnail, card, footerView, badgeImage, dividerView,
          titleText, subtitleText, detailText, container, photo, priceText, countText);
    }
    // If the first eight views exist but card does not, id still holds R.id.card here, so the
    // message names the card id and says nothing about any later view that may also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
