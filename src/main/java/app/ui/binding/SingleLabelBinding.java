/*
 * Binds the single_label layout: a ConstraintLayout root and one AppCompatTextView found under
 * R.id.title_text. inflate builds the tree and calls bind, which returns the pair or throws a
 * NullPointerException naming the missing ID.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleLabelBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatTextView titleView;

  private SingleLabelBinding(ConstraintLayout root, AppCompatTextView titleView) {
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SingleLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. The view is added to parent
    // below, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.single_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleLabelBinding bind(View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // ArcProgressCardBinding also looks up R.id.title_text. Each binding searches only inside
      // the root it is given, so the two lookups do not affect each other.
      id = R.id.title_text;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
      // though the text view was found.
      return new SingleLabelBinding((ConstraintLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
