package app.ui.binding;

import allo.ua.ui.widget.ProfileItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is a NestedScrollView. getRoot() returns it, and the five items are looked up beneath
 * it.
 */
public final class ProfileMenuBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProfileItem firstItem;

  @NonNull
  public final ProfileItem secondItem;

  @NonNull
  public final ProfileItem thirdItem;

  @NonNull
  public final ProfileItem fourthItem;

  @NonNull
  public final ProfileItem fifthItem;

  /**
   * All five items are ProfileItem, so only argument order tells them apart. A swap compiles
   * without any warning.
   */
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

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559061, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131361826;
      ProfileItem firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = 2131362589;
      ProfileItem secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = 2131363940;
      ProfileItem thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = 2131363944;
      ProfileItem fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = 2131365110;
      ProfileItem fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      // The root is cast only after all five lookups. A root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new ProfileMenuBinding((NestedScrollView) rootView, firstItem, secondItem, thirdItem,
          fourthItem, fifthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
