/*
 * Holds the three child views of R.layout.shimmer_placeholder_2: a CardView and two images.
 * inflate creates the tree and delegates to bind. bind looks up R.id.cardView, R.id.imageView and
 * R.id.iconView in that order and throws naming the first one that is absent. Otherwise it casts
 * the root and stores everything in final fields.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds R.layout.shimmer_placeholder_2, whose root must be a ShimmerFrameLayout. getRoot returns
 * that type, so callers can use its methods without a cast.
 */
public final class ShimmerPlaceholderBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Found by R.id.iconView; the field name and the id name differ.
   */
  @NonNull
  public final AppCompatImageView placeholderView;

  private ShimmerPlaceholderBinding2(@NonNull ShimmerFrameLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView placeholderView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the view while parent still supplies
    // its layout params. The explicit addView then attaches it on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.shimmer_placeholder_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The ShimmerFrameLayout cast runs last, so a root of another type throws ClassCastException
      // only once all three children have been found.
      return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView, cardView, imageView,
          placeholderView);
    }
    // Example: if R.id.imageView is missing, cardView has already been found and id holds
    // R.id.imageView, while R.id.iconView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
