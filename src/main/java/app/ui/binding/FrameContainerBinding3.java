/*
 * Gives typed access to the frame_container3 layout: its FrameLayout root, the same root again as
 * layoutBackgroundContainer, and one required child, viewBackground. inflate builds the view tree
 * and hands its root to bind, which checks that the child exists before building the binding. bind
 * can also be called alone on a view inflated elsewhere.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout layoutBackgroundContainer;

  @NonNull
  public final View viewBackground;

  private FrameContainerBinding3(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutBackgroundContainer, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.layoutBackgroundContainer = layoutBackgroundContainer;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root instead of the parent,
    // while parent still supplies the layout params. If attachToParent is true, parent must not be
    // null, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.frame_container3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view message.
      FrameLayout layoutBackgroundContainer = (FrameLayout) rootView;

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new FrameContainerBinding3((FrameLayout) rootView, layoutBackgroundContainer,
          viewBackground);
    }
    // id still holds the id whose lookup failed, so the message names that view in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
