/*
 * Binds profile_menu_binding, whose NestedScrollView root holds five ProfileItem views found by
 * id. inflate creates the tree and calls bind. bind looks up firstItem through fifthItem in order,
 * then builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.ProfileItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileMenuBinding implements ViewBinding {
  /**
   * bind casts the given view to NestedScrollView, so any other root type throws
   * ClassCastException once all five items are found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProfileItem firstItem;

  @NonNull
  public final ProfileItem secondItem;

  /**
   * Filled from R.id.thirdItem_2.
   */
  @NonNull
  public final ProfileItem thirdItem;

  /**
   * Filled from R.id.fourthItem_2.
   */
  @NonNull
  public final ProfileItem fourthItem;

  @NonNull
  public final ProfileItem fifthItem;

  private ProfileMenuBinding(@NonNull NestedScrollView rootView, @NonNull ProfileItem firstItem,
      @NonNull ProfileItem secondItem, @NonNull ProfileItem thirdItem,
      @NonNull ProfileItem fourthItem, @NonNull ProfileItem fifthItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false with parent passed, so layout params come from parent and the scroll
    // view itself is returned. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.profile_menu_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each null lookup breaks out with id unchanged. For example, if R.id.thirdItem_2 is missing,
    // firstItem and secondItem are found, the message names thirdItem_2, and the fourth and fifth
    // ids are never searched.
    missingId: {
      id = R.id.firstItem;
      ProfileItem firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.secondItem;
      ProfileItem secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.thirdItem_2;
      ProfileItem thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourthItem_2;
      ProfileItem fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.fifthItem;
      ProfileItem fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      // All five items share the ProfileItem type, so the compiler cannot catch a reordered
      // argument list.
      return new ProfileMenuBinding((NestedScrollView) rootView, firstItem, secondItem, thirdItem,
          fourthItem, fifthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
