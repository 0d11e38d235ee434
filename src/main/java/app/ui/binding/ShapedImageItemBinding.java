/*
 * Binds the shaped_image_item layout, whose root is a FrameLayout rather than a ConstraintLayout,
 * so getRoot returns a FrameLayout. inflate builds the tree and delegates to bind. bind resolves a
 * nested ConstraintLayout, a divider, a Material ShapeableImageView, a badge image and a caption.
 * It throws naming the first absent ID.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageItemBinding implements ViewBinding {
  /**
   * The FrameLayout root, distinct from the container field, which is a child found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * A ConstraintLayout found under the container ID somewhere below the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  /**
   * A Material ShapeableImageView, which draws its image clipped to a shape appearance. bind only
   * locates it.
   */
  @NonNull
  public final ShapeableImageView shapedImage;

  private ShapedImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView captionText,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ShapeableImageView shapedImage) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.container = container;
    this.divider = divider;
    this.shapedImage = shapedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below.
    View root = inflater.inflate(R.layout.shaped_image_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break leaves id set to the failed lookup. Only a full pass reaches the return statement.
    missingId: {
      // container is checked first, so a layout missing it reports that ID even if later children
      // are missing too.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shapedImage;
      ShapeableImageView shapedImage = ViewBindings.findChildViewById(rootView, id);
      if (shapedImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast here is to FrameLayout. A root of another type, including a ConstraintLayout,
      // throws ClassCastException.
      return new ShapedImageItemBinding((FrameLayout) rootView, badgeImage, captionText, container,
          divider, shapedImage);
    }
    // The package:type/entry name of the missing child goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
