/*
 * Binds an already inflated ConstraintLayout to typed references for its ten required children: a
 * ButtonRed, two icons, four text views, two plain views and a Group. The static bind method looks
 * up each child by resource id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Only when all ten are found does it call the private
 * constructor, so every public field of a built instance is non-null and final. getRoot returns
 * the same root that was passed to bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRed actionButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView endIcon;

  /**
   * A ConstraintLayout helper rather than a drawn view; visibility set on it is applied to the
   * views it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View footerView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  private ButtonGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull View footerView, @NonNull ButtonRed actionButton, @NonNull Group contentGroup,
      @NonNull AppCompatImageView startIcon, @NonNull AppCompatImageView endIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGroupBinding bind(@NonNull View rootView) {
    // Must be assigned before each findChildViewById call, because the message after the block
    // reads it; a lookup that skipped the assignment would report the previous view's id.
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ButtonRed actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.startIcon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout. The arguments follow the constructor's parameter list, not
      // the field order.
      return new ButtonGroupBinding((ConstraintLayout) rootView, dividerView, footerView,
          actionButton, contentGroup, startIcon, endIcon, titleText, subtitleText, valueText,
          footerText);
    }
    // getResourceName returns the full package:type/entry form, so a missing footerText gives a
    // message ending in id/footerText. Because lookups run in order, only the first missing view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
