/*
 * Binds the item_info2 layout to seven typed child fields: two image views, four text views and
 * one plain view. inflate builds the tree and defers to bind, which looks the children up in
 * declaration order. The binding is constructed only after every lookup succeeds, and the first
 * absent id raises a NullPointerException carrying that id's resource name.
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

public final class ItemInfoBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * icon comes from id viewB, arrow from titleText_13 and caption from titleText_23; the lookup
   * ids, not the field names, decide which view each field holds.
   */
  public final AppCompatImageView icon;
  public final AppCompatTextView title;
  public final View divider;
  public final AppCompatTextView subtitle;
  public final AppCompatImageView arrow;
  public final AppCompatTextView value;
  public final AppCompatTextView caption;

  private ItemInfoBinding2(ConstraintLayout rootView,
      AppCompatImageView icon,
      AppCompatTextView title,
      View divider,
      AppCompatTextView subtitle,
      AppCompatImageView arrow,
      AppCompatTextView value,
      AppCompatTextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.value = value;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemInfoBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; it is added only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInfoBinding2 bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      id = R.id.viewB;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider_9;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_2;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleText_13;
      // The view with id titleText_13 must be an AppCompatImageView or a subclass; a plain text
      // view there throws ClassCastException on this assignment.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new ItemInfoBinding2((ConstraintLayout) rootView, icon, title, divider, subtitle,
          arrow, value, caption);
    }
    // Because ids are checked one at a time, a layout missing both title and value reports only
    // title, the earlier lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
