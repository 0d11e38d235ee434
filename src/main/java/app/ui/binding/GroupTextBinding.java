/*
 * Binds an inflated layout rooted at a ConstraintLayout, fetching a divider, three text views and
 * a constraint Group by id and holding them in final fields. bind checks the children in turn and
 * throws a NullPointerException naming the first absent id. There is no inflate, so the view tree
 * must be built elsewhere and passed in.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final View divider;

  /**
   * A constraint Group is itself a View subclass, so it is looked up by id exactly like the
   * visible children.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private GroupTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView action,
      @NonNull View divider, @NonNull Group group, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.divider = divider;
    this.group = group;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names. divider_18 is checked
      // first, even though the divider sits second in the constructor's parameters.
      id = R.id.divider_18;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.group_4;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.title_4;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when no child is missing.
      return new GroupTextBinding((ConstraintLayout) rootView, action, divider, group, subtitle,
          title);
    }
    // id still holds the failing lookup. For example, if only group_4 is absent, the message ends
    // with the full resource name of R.id.group_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
