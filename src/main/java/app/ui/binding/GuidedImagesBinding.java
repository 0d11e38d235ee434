/*
 * Wraps an inflated item_guided_images layout: a ConstraintLayout root holding a guideline, two
 * image views and a footer view. inflate creates the tree and hands it to bind. bind checks the
 * four required ids in order, then builds the instance or throws naming the first id it could not
 * find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidedImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id image_guideline, not the guideline id the form layout uses.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  /**
   * Typed as plain View although looked up by id tv_footer, so callers must cast to reach any text
   * methods.
   */
  @NonNull
  public final View footer;

  private GuidedImagesBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
      @NonNull View footer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToRoot false makes the inflater return the layout root, not parent, so bind gets
   * the right view. The root is added to parent afterwards only on request, and parent must then
   * be non-null.
   */
  @NonNull
  public static GuidedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guided_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedImagesBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id holding that lookup's id for the error message below.
    missingId: {
      id = R.id.image_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      // Declared as View, so a view of any class carrying this id passes the check.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups.
      return new GuidedImagesBinding((ConstraintLayout) rootView, guideline, leftImage, rightImage,
          footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
