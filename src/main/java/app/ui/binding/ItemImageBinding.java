/*
 * Wraps an inflated item_image layout: an image, two text views and one plain view under a
 * ConstraintLayout root, which also serves as the content field. inflate creates the tree and
 * hands it to bind. bind resolves four ids in order, then returns the instance or throws naming
 * the first id that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView photo;

  /**
   * Same reference as rootView, filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Bound from id tv_subtitle.
   */
  @NonNull
  public final AppCompatTextView caption;

  /**
   * Looked up by id bottom_divider and typed as plain View.
   */
  @NonNull
  public final View overlay;

  /**
   * Bound from id tv_label.
   */
  @NonNull
  public final AppCompatTextView badge;

  private ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView photo,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView caption, @NonNull View overlay,
      @NonNull AppCompatTextView badge) {
    this.rootView = rootView;
    this.photo = photo;
    this.content = content;
    this.caption = caption;
    this.overlay = overlay;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatar_image is checked first; if it is absent, the message names it and no other lookup
      // runs.
      id = R.id.avatar_image;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after the avatar_image check but before the rest.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.tv_subtitle;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ItemImageBinding((ConstraintLayout) rootView, photo, content, caption, overlay,
          badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
