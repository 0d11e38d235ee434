/*
 * Binds the icon_label_item layout to typed fields. inflate builds the view tree from the layout
 * resource and passes the root to bind. bind finds two image views, three text views and a
 * constraint barrier beneath a ConstraintLayout root, then stores them in a new instance. Both
 * entry points end in bind, so the same lookups and the same exception apply whether the caller
 * inflates or binds an existing root.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is reachable only through getRoot, while the children are public
   * final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  private IconLabelItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelTwo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params from
    // that parent. Adding the view is then done by hand below.
    View root = inflater.inflate(R.layout.icon_label_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block works as a jump. Any break leaves id holding the lookup that failed, and
    // only a full pass reaches the return statement.
    missingId: {
      id = R.id.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // iconStart is taken from the view with the container ID, not from an ID named after the
      // field.
      id = R.id.container;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, not with the missing-view message.
      return new IconLabelItemBinding((ConstraintLayout) rootView, barrier, iconEnd, iconStart,
          labelOne, labelThree, labelTwo);
    }
    // getResourceName returns the package-qualified form package:type/entry, so the message names
    // the layout child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
