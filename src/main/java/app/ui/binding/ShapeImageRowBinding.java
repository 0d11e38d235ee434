/*
 * Binds shape_image_row, whose ConstraintLayout root is exposed both through getRoot and as
 * container, together with a ShapeableImageView, a divider and a title text. bind casts the root
 * first, then looks up the three children in order. It builds the binding only when all three are
 * present.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * shapeImage is found under iconImage_2. The layout must declare a ShapeableImageView or a
   * subclass there, or the cast throws.
   */
  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  private ShapeImageRowBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout container, @NonNull final ShapeableImageView shapeImage,
      @NonNull final View divider, @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.container = container;
    this.shapeImage = shapeImage;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShapeImageRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent provides layout parameters only. Attaching below requires a non-null parent when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.shape_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageRowBinding bind(@NonNull final View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // before a missing child could be reported.
    final ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.iconImage_2;
      final ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }
      id = R.id.divider_15;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.textOne;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // container and root are the same object.
      return new ShapeImageRowBinding(container, container, shapeImage, divider, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
