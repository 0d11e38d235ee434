/*
 * Binds the status_item layout: a ConstraintLayout root holding four text views, three image
 * views, three divider views and a Lottie loading animation. inflate builds the tree and passes it
 * to bind. bind finds each required child by id and returns a holder of final references, or
 * throws a NullPointerException naming the first id it could not find. contentLayout is the root
 * itself, so it and rootView are one object.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class StatusItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * Filled from the view with id divider_end. It is a plain View, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View dividerEnd;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView dateText;

  /**
   * Filled from the view with id loading_animation and typed as LottieAnimationView, so playback
   * methods can be called on it directly.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView nameText;

  /**
   * Arguments arrive by position from bind. Four TextView, three AppCompatImageView and three View
   * parameters sit side by side, so a swap would still compile while wiring the wrong view to a
   * field.
   */
  private StatusItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull View dividerEnd, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull View dividerBottom,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView iconImage, @NonNull TextView dateText,
      @NonNull LottieAnimationView loadingAnimation, @NonNull View dividerTop,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.dividerEnd = dividerEnd;
    this.countText = countText;
    this.statusText = statusText;
    this.dividerBottom = dividerBottom;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.dateText = dateText;
    this.loadingAnimation = loadingAnimation;
    this.dividerTop = dividerTop;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params. It is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView and skips the root itself, so an id carried by
      // the root cannot satisfy any of these lookups.
      id = R.id.arrow_image;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The cast follows the arrow_image check. A missing arrow_image is therefore reported before
      // a root of another type fails with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The type requested here must match the view the layout declares under loading_animation.
      // Otherwise the assignment fails with ClassCastException instead of the missing-id message.
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object already stored as
      // contentLayout.
      return new StatusItemBinding2((ConstraintLayout) rootView, arrowImage, dividerEnd, countText,
          statusText, dividerBottom, contentLayout, avatarImage, iconImage, dateText,
          loadingAnimation, dividerTop, nameText);
    }
    // For example, if avatar_image and icon_image are both absent, the message names avatar_image,
    // because it is checked before icon_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
