/*
 * Binds the item_frame_container layout, a ConstraintLayout root holding a single FrameLayout with
 * the ID container. inflate builds the tree and passes it to bind, which either returns both views
 * or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final FrameLayout container;

  private FrameContainerBinding(ConstraintLayout root, FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-suited layout
    // parameters. Attaching is done separately, and only when requested, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameContainerBinding bind(View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // This is the only lookup, so a failure here always reports R.id.container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after the
      // child was already found.
      return new FrameContainerBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
