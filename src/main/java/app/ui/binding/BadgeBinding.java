/*
 * Holds typed references to the views of R.layout.icon_text so callers need no id lookups of their
 * own. inflate builds the view tree and hands it to bind. bind looks up three children by id,
 * casts the root to ConstraintLayout and stores all four views in final fields, which getRoot and
 * the public fields then expose. bind can also be called on its own for a view that was inflated
 * elsewhere.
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

public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelView;

  private BadgeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The addView below attaches it only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.backgroundView;
      // dividerView is filled from R.id.backgroundView, and labelView below from R.id.tv_name; the
      // field names do not follow the ids.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type, which would throw ClassCastException.
      return new BadgeBinding((ConstraintLayout) rootView, dividerView, iconView, labelView);
    }
    // Example: if leadingIcon is absent, id still holds R.id.leadingIcon here, so the message ends
    // with its resource name in package:id/leadingIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
