/*
 * Gives typed access to the views of the checkable_item layout, so callers don't have to look each
 * one up. inflate builds the hierarchy and passes its root to bind. bind resolves seven child
 * views by id in a fixed order. It returns a binding only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. All fields are final and set once by the private
 * constructor, so a binding keeps the same views for its whole life.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final AppCompatTextView badgeText;

  private CheckableItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull View dividerView, @NonNull View spacerView,
      @NonNull AppCompatTextView badgeText) {
    this.root = root;
    this.layoutRoot = layoutRoot;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given. The parent then only
    // supplies layout parameters for the root, and attaching happens as a separate step below.
    View root = inflater.inflate(R.layout.checkable_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root that is not a ConstraintLayout fails at
    // once with ClassCastException.
    ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding the first missing
    // view. For example, if both checkText and lineView are absent, checkText is reported because
    // it is checked first.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The titleText field is filled from the checkText id, and the fields below take lineView
      // for dividerView and valueText for badgeText.
      id = R.id.checkText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.lineView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new CheckableItemBinding((ConstraintLayout) rootView, layoutRoot, checkBox, titleText,
          leftIcon, rightIcon, dividerView, spacerView, badgeText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
