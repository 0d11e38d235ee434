/*
 * Wraps R.layout.background_text, whose root is a ConstraintLayout, and exposes that root a second
 * time as container, together with an icon, a divider and a label. inflate makes the tree and
 * passes it to bind. bind casts the root first, then looks up R.id.backgroundIcon,
 * R.id.dividerView and R.id.tv_label in that order, and throws on the first one that is absent.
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

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot; it is not a separate child looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView labelView;

  private ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView iconView,
      @NonNull View dividerView, @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.background_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present, and that failure comes ahead of any
      // missing-id report.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.backgroundIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ImageTextBinding((ConstraintLayout) rootView, container, iconView, dividerView,
          labelView);
    }
    // Example: with backgroundIcon and dividerView present but tv_label absent, id still holds
    // R.id.tv_label, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
