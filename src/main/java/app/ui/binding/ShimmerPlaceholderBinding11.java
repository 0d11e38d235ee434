/*
 * Binds shimmer_placeholder11, which is a ShimmerFrameLayout root with six plain placeholder
 * views, an image and a ConstraintLayout. bind fetches the eight children in a fixed order and
 * returns a binding only when all of them are found. Otherwise it throws, naming the first missing
 * id. The class only exposes references and does not control the shimmer animation.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding11 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * line1 to line6 map to productOne, productTwo, line3, productThree, productFour and
   * productFive, in that order. The numbering does not follow the id names, so check bind before
   * reordering these fields.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout content;

  private ShimmerPlaceholderBinding11(@NonNull final ShimmerFrameLayout root,
      @NonNull final View line1, @NonNull final View line2, @NonNull final View line3,
      @NonNull final View line4, @NonNull final View line5, @NonNull final View line6,
      @NonNull final AppCompatImageView image, @NonNull final ConstraintLayout content) {
    this.root = root;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.image = image;
    this.content = content;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerPlaceholderBinding11 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters without attaching the view. addView below needs a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.shimmer_placeholder11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding11 bind(@NonNull final View rootView) {
    // Example: if productThree is missing, the fourth check breaks with id set to productThree.
    // image_5 and content are never looked up, and the message names productThree.
    int id;
    missingId: {
      id = R.id.productOne;
      final View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      id = R.id.productTwo;
      final View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      id = R.id.line3;
      final View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      id = R.id.productThree;
      final View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }
      id = R.id.productFour;
      final View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }
      id = R.id.productFive;
      final View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }
      id = R.id.image_5;
      final AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.content;
      final ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // All six line arguments are View, so swapping any two of them compiles without error. The
      // ShimmerFrameLayout cast of the root runs only after all eight lookups succeed.
      return new ShimmerPlaceholderBinding11((ShimmerFrameLayout) rootView, line1, line2, line3, line4, line5, line6, image, content);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
