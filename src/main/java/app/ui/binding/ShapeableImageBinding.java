/*
 * Binds the shapeable_image layout: a ConstraintLayout with an image, a Material
 * ShapeableImageView, three texts and two plain views. inflate creates the tree and passes it to
 * bind, which resolves the seven children in order and throws with the first missing ID's name.
 * Otherwise bind returns a holder whose fields stay fixed.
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

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShapeableImageBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatTextView textA;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final AppCompatTextView textC;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  /**
   * Parameters follow the lookup order in bind (image, viewA, viewB, shapeImage, then the texts)
   * rather than the field order above.
   */
  private ShapeableImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull View viewA, @NonNull View viewB, @NonNull ShapeableImageView shapeImage,
      @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB,
      @NonNull AppCompatTextView textC) {
    this.rootView = rootView;
    this.image = image;
    this.viewA = viewA;
    this.viewB = viewB;
    this.shapeImage = shapeImage;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but left detached unless
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.shapeable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeableImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // viewA comes from R.id.backgroundView and viewB from R.id.topDivider. Both are plain Views,
      // so any view class under those IDs is accepted.
      id = R.id.backgroundView;
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      // shapeImage needs a ShapeableImageView under iconImage_2; a different class there fails at
      // this assignment.
      id = R.id.iconImage_2;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      // textA is read from R.id.textPromo and textC from R.id.titleText_23, so the field letters
      // do not follow the ID names.
      id = R.id.textPromo;
      AppCompatTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB_2;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after every child was found.
      return new ShapeableImageBinding((ConstraintLayout) rootView, image, viewA, viewB, shapeImage,
          textA, textB, textC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
