/*
 * Binds the list_header layout: a ConstraintLayout root holding a LinearLayoutCompat and a title
 * text view. inflate creates the hierarchy and passes it to bind. bind returns a binding only if
 * both children are found, and otherwise throws with the first missing id's name.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat listView;

  @NonNull
  public final AppCompatTextView titleText;

  private ListHeaderBinding(@NonNull ConstraintLayout root, @NonNull LinearLayoutCompat listView,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // listView is checked first, so if both ids are missing the exception names listView.
    missingId: {
      id = R.id.listView;
      LinearLayoutCompat listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      // titleText is filled from the headerTitle id.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new ListHeaderBinding((ConstraintLayout) rootView, listView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
