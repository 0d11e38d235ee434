/*
 * Gives typed access to the image_item2 layout. inflate builds the view tree and passes its root
 * to bind, which finds the single thumbnail child and wraps it together with the root. bind can
 * also be called on its own with a view that is already inflated.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageThumb;

  private ImageItemBinding2(final ConstraintLayout rootView,
      final AppCompatImageView imageThumb) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is called with attachToRoot false, because true would make it return the parent
    // instead of the new view. The view is added by hand below, so bind always gets the layout's
    // own top view.
    View root = inflater.inflate(R.layout.image_item2, parent, false);
    if (attachToParent) {
      // bind runs after this step, so if bind throws, the new view stays attached to parent. A
      // null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding2 bind(View rootView) {
    // The only required child; if it is missing, its id goes into the error below.
    int id;
    missingId: {
      id = R.id.imageThumb;
      AppCompatImageView imageThumb =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view message.
      return new ImageItemBinding2((ConstraintLayout) rootView, imageThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
