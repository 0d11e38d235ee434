/*
 * Binds an image, a plain view and a text view inside a layout whose root is a ShimmerFrameLayout
 * from the Facebook shimmer library. inflate builds the layout, attaches it only on request, and
 * hands it to bind. bind looks up image, item_divider and text3 in that order, and throws a
 * NullPointerException naming the first one it cannot find.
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

/**
 * Shimmer Item View Binding
 * <p>
 * 骨架屏列表项views绑定
 */
public final class ShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView text;

  private ShimmerItemBinding(@NonNull ShimmerFrameLayout root, @NonNull AppCompatImageView image,
                             @NonNull View divider, @NonNull AppCompatTextView text) {
    this.root = root;
    this.image = image;
    this.divider = divider;
    this.text = text;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added after inflation, and parent must then be
    // non-null.
    View root = inflater.inflate(app.R.layout.include_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.R.id.item_divider;
      // Looked up by id item_divider and kept as a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.R.id.text3;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Runs only when all three children exist. The cast requires the root to be a
      // ShimmerFrameLayout.
      return new ShimmerItemBinding((ShimmerFrameLayout) rootView, image, divider, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
