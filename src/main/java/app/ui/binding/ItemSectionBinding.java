/*
 * Wraps the item_section layout, exposing a LinearLayout, a label, a divider and a nested
 * CardItemBinding for the header child. bind looks the children up in order. The header is found
 * first as a plain View and handed to CardItemBinding.bind, so the nested binding is built before
 * label and divider are checked. A missing id yields a NullPointerException naming that resource.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout layout;
  /**
   * Holds a binding rather than a view, so the header's own child views are reached through this
   * object.
   */
  public final CardItemBinding header;
  public final AppCompatTextView label;
  public final View divider;

  private ItemSectionBinding(
      ConstraintLayout rootView,
      LinearLayout layout,
      CardItemBinding header,
      AppCompatTextView label,
      View divider) {
    this.rootView = rootView;
    this.layout = layout;
    this.header = header;
    this.label = label;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSectionBinding bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.header_2;
      // Typed as plain View because it is only the root handed to the nested binding below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves the method at once, so label and divider
      // are never checked in that case.
      CardItemBinding headerBinding = CardItemBinding.bind(header);

      id = R.id.titleText_23;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.bottomDivider_3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemSectionBinding((ConstraintLayout) rootView, layout, headerBinding,
          label, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
