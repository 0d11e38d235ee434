/*
 * Wraps the image_card layout, a ConstraintLayout holding a MaterialCardView and a
 * ShapeableImageView, as a binding with typed fields. bind searches the two child IDs in order and
 * throws naming the first one missing, so a returned binding always has both fields set.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView mainImage;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  private ImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView mainImage, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only beneath rootView, so an ID on the root itself is not
    // matched; if rootView is not a ViewGroup the first lookup returns null and the error names
    // R.id.mainImage.
    missingId: {
      id = R.id.mainImage;
      MaterialCardView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, and it
      // runs only after both lookups have succeeded.
      return new ImageCardBinding((ConstraintLayout) rootView, mainImage, shapeableImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
