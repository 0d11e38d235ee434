/*
 * Binds the item_icon_label row, a ConstraintLayout root holding a label text and a
 * TintableImageView icon. inflate builds the tree and forwards it to bind. bind checks that both
 * children exist, label first, and throws naming the first absent one.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, but exposed as a public field, while rootView is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final TintableImageView iconView;

  private ItemIconLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView labelText,
      @NonNull TintableImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup and without a check, so a root of another type throws
      // ClassCastException before the children are looked at.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.iconView;
      TintableImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ItemIconLabelBinding((ConstraintLayout) rootView, container, labelText, iconView);
    }
    // This point is reached only when a lookup returned null. For example, if labelText is present
    // but iconView is missing, the message names iconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
