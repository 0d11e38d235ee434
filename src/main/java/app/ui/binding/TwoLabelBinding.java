/*
 * Wraps an already inflated ConstraintLayout and holds references to three TextViews and one
 * AppCompatImageView found by resource ID. There is no inflate method, so the caller supplies the
 * root. bind casts that root first, then looks up the children in order. It throws
 * NullPointerException naming the first missing ID, or returns a binding with every field set.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLabelBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Holds the same object as root. bind casts rootView once for each field.
   */
  public final ConstraintLayout content;

  public final TextView titleLabel;

  public final AppCompatImageView iconView;

  public final TextView firstLabel;

  public final TextView secondLabel;

  private TwoLabelBinding(ConstraintLayout root, ConstraintLayout content, TextView titleLabel,
      AppCompatImageView iconView, TextView firstLabel, TextView secondLabel) {
    this.root = root;
    this.content = content;
    this.titleLabel = titleLabel;
    this.iconView = iconView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Unlike the other bindings here, the root type is checked first. A rootView that is not a
   * ConstraintLayout throws ClassCastException before any child lookup, so a missing-view message
   * is never produced for it.
   */
  public static TwoLabelBinding bind(View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // This cast sits inside the labeled block but cannot break out of it; it either succeeds or
      // throws.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.names_sticker;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.sticker_view_container;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text_first;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.value_label_detail_screen;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. rootView is passed twice, once as
      // root and once as content, both already known to be ConstraintLayout.
      return new TwoLabelBinding((ConstraintLayout) rootView, content, titleLabel, iconView, firstLabel, secondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
