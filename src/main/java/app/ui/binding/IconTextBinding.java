/*
 * Binds an icon, a plain view and a text view from an inflated layout to typed fields. inflate
 * builds the layout and passes it to bind. bind looks up left_icon, radio and icon_text in that
 * order and throws a NullPointerException naming the first one it cannot find.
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

/**
 * All four references are fixed at construction and point into one view tree.
 */
public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView text;

  private IconTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
                          @NonNull View divider, @NonNull AppCompatTextView text) {
    this.root = root;
    this.icon = icon;
    this.divider = divider;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the view is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(app.R.layout.include_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.left_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.R.id.radio;
      // The field named divider is bound to id radio and typed as plain View, so any view class
      // declared with that id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.R.id.icon_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. Casting a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new IconTextBinding((ConstraintLayout) rootView, icon, divider, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id that failed, taken from the rootView's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
