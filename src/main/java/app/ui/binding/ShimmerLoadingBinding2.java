/*
 * Binds shimmer_loading2, whose root is a ShimmerFrameLayout from the Facebook shimmer library
 * containing a ConstraintLayout and a divider. bind fetches the two children in order and
 * constructs the binding. Starting or stopping the shimmer is not done here.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLoadingBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  private ShimmerLoadingBinding2(@NonNull final ShimmerFrameLayout root,
      @NonNull final ConstraintLayout content, @NonNull final View divider) {
    this.root = root;
    this.content = content;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerLoadingBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.shimmer_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // content is looked up under the id container.
      id = R.id.container;
      final ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.divider_15;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root is cast to ShimmerFrameLayout only after both children are found.
      return new ShimmerLoadingBinding2((ShimmerFrameLayout) rootView, content, divider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
