/*
 * Binds the shimmer_list3 layout: a ConstraintLayout root holding four ShimmerFrameLayouts and a
 * separator view. inflate creates the tree and passes it to bind. bind looks up five ids in order
 * and either builds the binding or throws, naming the first id not found. getRoot is typed as
 * ConstraintLayout.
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

public final class ShimmerListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind from the id heroImageView, not from an id matching this field name.
   */
  @NonNull
  public final ShimmerFrameLayout emptyShimmerFrameLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout2;

  /**
   * Filled in bind from the id info_text.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout3;

  private ShimmerListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout emptyShimmerFrameLayout, @NonNull View separator,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout2,
      @NonNull ShimmerFrameLayout shimmerFrameLayout3) {
    this.rootView = rootView;
    this.emptyShimmerFrameLayout = emptyShimmerFrameLayout;
    this.separator = separator;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerFrameLayout2 = shimmerFrameLayout2;
    this.shimmerFrameLayout3 = shimmerFrameLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.shimmer_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding3 bind(@NonNull View rootView) {
    int id;
    // id always holds the current lookup, so a break tells the throw which one failed. With
    // heroImageView present and separator absent, the message names separator.
    missingId: {
      // The view under heroImageView must be a ShimmerFrameLayout; a view of another class fails
      // with ClassCastException at this assignment.
      id = R.id.heroImageView;
      ShimmerFrameLayout emptyShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyShimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout2;
      ShimmerFrameLayout shimmerFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout2 == null) {
        break missingId;
      }

      // The view under info_text is taken as a ShimmerFrameLayout, so it must be of that class.
      id = R.id.info_text;
      ShimmerFrameLayout shimmerFrameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ShimmerListBinding3((ConstraintLayout) rootView, emptyShimmerFrameLayout,
          separator, shimmerFrameLayout, shimmerFrameLayout2, shimmerFrameLayout3);
    }
    // Reached only by a break; getResourceName maps the failing id to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
