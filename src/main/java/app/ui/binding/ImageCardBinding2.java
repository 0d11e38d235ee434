/*
 * Binds the image_card2 layout: a ConstraintLayout root, a CardView and an AppCompatImageView,
 * with the root exposed again as contentLayout. inflate produces the root and forwards it to bind.
 * bind resolves the two children by id in order and throws with the resource name of the first one
 * missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  private ImageCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout params. A true attachToParent
    // then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.image_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding2 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // contentLayout is the root cast, not a lookup, so contentLayout and getRoot() return one
      // object. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cardView;
      CardView widgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardView == null) {
        break missingId;
      }

      // imageView comes from id iconImage_2. If cardView is found but this id is not, the message
      // names iconImage_2.
      id = R.id.iconImage_2;
      AppCompatImageView widgetImgView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImgView == null) {
        break missingId;
      }

      return new ImageCardBinding2((ConstraintLayout) rootView, contentLayout, widgetCardView,
          widgetImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
