/*
 * Binds the profile_items layout to two text views and two ProfileItem widgets. inflate creates
 * the tree and optionally attaches it before calling bind. bind finds the four children by id in
 * order and returns a binding only when all exist, otherwise throwing a NullPointerException with
 * the missing resource name.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.ProfileItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView first;
  public final AppCompatTextView second;
  /**
   * The children with ids firstProfile and secondProfile must be ProfileItem or a subclass, or the
   * generic lookup throws ClassCastException.
   */
  public final ProfileItem firstProfile;
  public final ProfileItem secondProfile;

  private ProfileItemsBinding(
      ConstraintLayout rootView,
      AppCompatTextView first,
      AppCompatTextView second,
      ProfileItem firstProfile,
      ProfileItem secondProfile) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.firstProfile = firstProfile;
    this.secondProfile = secondProfile;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileItemsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the root is added to it just when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileItemsBinding bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      // first is read from the id first_2, not from an id named first.
      id = R.id.first_2;
      AppCompatTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.firstProfile;
      ProfileItem firstProfile = ViewBindings.findChildViewById(rootView, id);
      if (firstProfile == null) {
        break missingId;
      }

      id = R.id.secondProfile;
      ProfileItem secondProfile = ViewBindings.findChildViewById(rootView, id);
      if (secondProfile == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all four children were found.
      return new ProfileItemsBinding((ConstraintLayout) rootView, first, second,
          firstProfile, secondProfile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
