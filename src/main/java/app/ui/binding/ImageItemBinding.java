/*
 * Holds the image_item layout's root FrameLayout and its ShapeableImageView photo child. inflate
 * creates the tree and passes it to bind. bind checks that the photo exists, then returns the
 * holder or throws with the missing id's resource name. photoFrame and rootView are the same
 * FrameLayout.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final ShapeableImageView photo;

  private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout photoFrame,
      @NonNull ShapeableImageView photo) {
    this.rootView = rootView;
    this.photoFrame = photoFrame;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be derived. attachToParent decides separately
    // whether the new root is added to it.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before the photo
      // lookup is tried.
      FrameLayout photoFrame = (FrameLayout) rootView;

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new ImageItemBinding((FrameLayout) rootView, photoFrame, photo);
    }
    // Only photo is looked up, so this message can name no other id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
