/*
 * Wraps the list_item layout in an object that exposes its ConstraintLayout root and four required
 * children: two text views, an image view and a plain view. inflate creates the tree detached,
 * adds it to the parent when asked, and then calls bind. bind looks each child up by id in a fixed
 * order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView textName;

  /**
   * Filled from the child with id imageView_4, and textValue from titleText_23. Ids, not field
   * names, are what the lookup matches, so layout edits must keep those ids.
   */
  public final AppCompatImageView imageIcon;

  public final AppCompatTextView textValue;

  public final View viewDivider;

  private ListItemBinding(final ConstraintLayout rootView,
      final AppCompatTextView textName, final AppCompatImageView imageIcon,
      final AppCompatTextView textValue, final View viewDivider) {
    this.rootView = rootView;
    this.textName = textName;
    this.imageIcon = imageIcon;
    this.textValue = textValue;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot false makes
    // inflate return the new view rather than the parent. That return value is what bind needs.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      // If bind then throws, the view added here stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.textName;
      AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.imageView_4;
      AppCompatImageView imageIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView textValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Taken as a plain View with no cast, so any view type with this id passes. Only its absence
      // can fail here.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ListItemBinding((ConstraintLayout) rootView, textName, imageIcon, textValue,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
