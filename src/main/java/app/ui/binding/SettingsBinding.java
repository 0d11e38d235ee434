/*
 * Binds R.layout.settings, a FrameLayout root with three SettingsItem children, to typed fields.
 * inflate creates the tree, adds it to parent on request and calls bind. bind finds firstItem,
 * secondItem and thirdItem in that order and throws, naming the first one that is missing.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.SettingsItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingsItem firstItem;

  @NonNull
  public final SettingsItem secondItem;

  @NonNull
  public final SettingsItem thirdItem;

  private SettingsBinding(@NonNull FrameLayout rootView, @NonNull SettingsItem firstItem,
      @NonNull SettingsItem secondItem, @NonNull SettingsItem thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.firstItem;
      SettingsItem firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.secondItem;
      SettingsItem secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.thirdItem;
      SettingsItem thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type throws
      // ClassCastException even when all three items exist.
      return new SettingsBinding((FrameLayout) rootView, firstItem, secondItem, thirdItem);
    }
    // If secondItem and thirdItem were both absent, the message would name secondItem, since the
    // search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
