/*
 * Binds the shimmer_card layout, whose root is a ShimmerFrameLayout, to six typed child
 * references. inflate builds the tree and hands it to bind. bind finds image, separator,
 * shimmer_view and shimmer_view1 to shimmer_view3 by id in that order, and throws on the first one
 * missing. getRoot is typed as ShimmerFrameLayout, so callers can use that class's methods without
 * a cast.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View separator;

  /**
   * Held as a plain View, so any widget class under shimmer_view satisfies the lookup.
   */
  @NonNull
  public final View shimmerView;

  /**
   * Typed as an image view, unlike shimmerView; the view under shimmer_view1 must be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView shimmerView1;

  @NonNull
  public final AppCompatTextView shimmerView2;

  @NonNull
  public final AppCompatTextView shimmerView3;

  private ShimmerCardBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull View separator, @NonNull View shimmerView,
      @NonNull AppCompatImageView shimmerView1, @NonNull AppCompatTextView shimmerView2,
      @NonNull AppCompatTextView shimmerView3) {
    this.rootView = rootView;
    this.image = image;
    this.separator = separator;
    this.shimmerView = shimmerView;
    this.shimmerView1 = shimmerView1;
    this.shimmerView2 = shimmerView2;
    this.shimmerView3 = shimmerView3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent supplies layout params only; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.shimmer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so a break leaves the failing id for the throw. With
    // image present and separator missing, the message names separator and no later id is checked.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.shimmer_view1;
      AppCompatImageView shimmerView1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView1 == null) {
        break missingId;
      }

      id = R.id.shimmer_view2;
      AppCompatTextView shimmerView2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView2 == null) {
        break missingId;
      }

      id = R.id.shimmer_view3;
      AppCompatTextView shimmerView3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView3 == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout; another type fails here with ClassCastException
      // after all six lookups pass.
      return new ShimmerCardBinding((ShimmerFrameLayout) rootView, image, separator, shimmerView,
          shimmerView1, shimmerView2, shimmerView3);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
