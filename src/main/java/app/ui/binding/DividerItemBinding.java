/*
 * Connects the views of R.layout.divider_item to typed fields. inflate builds the layout and hands
 * the root to bind, which finds layoutContainer and then divider and stores them with the
 * FrameLayout root. bind throws and names the first missing id.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.divider_item: a FrameLayout with layoutContainer, divider.
 */
public final class DividerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final View divider;

  private DividerItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layoutContainer, @NonNull View divider) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, but the root is added only when attachToParent is true, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerItemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id that was not found, because each lookup sets id first.
    missingId: {
      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // Found only if the divider view is below rootView, not rootView itself.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new DividerItemBinding((FrameLayout) rootView, layoutContainer, divider);
    }
    // For example, a missing divider gives a message ending in the resource name of R.id.divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
