/*
 * Binds the shimmer_skeleton_binding layout, whose root is a ShimmerFrameLayout, and eight
 * descendants found by id. inflate creates the tree and calls bind. bind checks each id in a fixed
 * order, then calls the private constructor or throws a NullPointerException naming the first
 * missing id. getRoot returns the ShimmerFrameLayout type, so callers can use it as a shimmer
 * layout without casting.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerSkeletonBinding implements ViewBinding {
  /**
   * bind casts the given view to ShimmerFrameLayout. Any other root throws ClassCastException
   * after all eight lookups succeed.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Filled from R.id.image.
   */
  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from R.id.footnoteText.
   */
  @NonNull
  public final AppCompatTextView invoiceHistoryTextView;

  /**
   * Filled from R.id.topDivider. It is typed as a plain View.
   */
  @NonNull
  public final View topView;

  /**
   * Filled from R.id.imageView_4.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView invoicePriceAddTextView;

  @NonNull
  public final AppCompatTextView productName;

  /**
   * Filled from R.id.subtitleTextView_2.
   */
  @NonNull
  public final AppCompatTextView subtitleTextView;

  private ShimmerSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView invoiceHistoryTextView, @NonNull View topView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView invoicePriceAddTextView,
      @NonNull AppCompatTextView productName, @NonNull AppCompatTextView subtitleTextView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.invoiceHistoryTextView = invoiceHistoryTextView;
    this.topView = topView;
    this.imageView = imageView;
    this.invoicePriceAddTextView = invoicePriceAddTextView;
    this.productName = productName;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the shimmer root is returned and gets layout params from parent.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shimmer_skeleton_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches below the root only. A null result breaks out with id unchanged.
    // For example, if R.id.productName is missing, six lookups succeed and the message names
    // productName.
    missingId: {
      id = R.id.image;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      AppCompatTextView invoiceHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryTextView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.imageView_4;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.invoicePriceAddTextView;
      AppCompatTextView invoicePriceAddTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoicePriceAddTextView == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.subtitleTextView_2;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Four arguments are AppCompatTextView and two are AppCompatImageView, so the order must
      // match the constructor exactly. The compiler cannot flag a swap.
      return new ShimmerSkeletonBinding((ShimmerFrameLayout) rootView, closeBtn, container,
          invoiceHistoryTextView, topView, imageView, invoicePriceAddTextView, productName,
          subtitleTextView);
    }
    // The numeric id becomes its package:type/entry name here. An id unknown to these resources
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
