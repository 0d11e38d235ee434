/*
 * Inflates or wraps the mini_banner_main_pop_up layout and exposes six required child views,
 * including a Media3 PlayerView and the FrameLayout looked up just before it. bind resolves the
 * children one by one in this order: button, header text, arrow, photo, player container, player
 * view. It stops at the first one not found and throws a NullPointerException naming it. Only bind
 * calls the private constructor, so every binding has all six children non-null.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.mini_banner_main_pop_up: a ConstraintLayout with button, textHeaderTop, imageArrow, photo, playerContainer, playerView.
 */
public final class MiniBannerMainPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final AppCompatTextView textHeaderTop;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  private MiniBannerMainPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button,
      @NonNull AppCompatTextView textHeaderTop,
      @NonNull AppCompatImageView imageArrow,
      @NonNull AppCompatImageView photo,
      @NonNull FrameLayout playerContainer,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.button = button;
    this.textHeaderTop = textHeaderTop;
    this.imageArrow = imageArrow;
    this.photo = photo;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBannerMainPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, so the root's
    // layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBannerMainPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_banner_main_pop_up, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBannerMainPopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches the root's descendants but not the root itself. When several
      // descendants share an id, the one under the earliest direct child is returned.
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_header_top;
      AppCompatTextView textHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTop == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic return type casts the result to PlayerView. A view of another class under this
      // id therefore throws ClassCastException here rather than being reported as missing.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      return new MiniBannerMainPopUpBinding((ConstraintLayout) rootView, button, textHeaderTop, imageArrow, photo, playerContainer, playerView);
    }
    // This line is only reached after a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
