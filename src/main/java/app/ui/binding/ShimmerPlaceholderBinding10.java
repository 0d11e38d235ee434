/*
 * Binds the shimmer_placeholder_10 layout, whose root is a ShimmerFrameLayout wrapping a
 * ConstraintLayout and one further view. inflate creates the tree, and bind checks both children
 * in order and throws with the first missing id. The binding only stores references and makes no
 * call to start or stop the shimmer.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding10 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * contentLayout is the view with id cardContainer.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View placeholderView;

  private ShimmerPlaceholderBinding10(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_placeholder_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding10 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardContainer;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This uses the same id name, viewBasketProduct, as ItemBasketProductBinding, but types it
      // here as a plain View, so any view class with that id passes the check.
      id = R.id.viewBasketProduct;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // A root that is not a ShimmerFrameLayout throws ClassCastException here, and only after
      // both children were found.
      return new ShimmerPlaceholderBinding10((ShimmerFrameLayout) rootView, contentLayout,
          placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
