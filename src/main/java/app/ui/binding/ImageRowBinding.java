/*
 * Binds the image_row layout, whose ConstraintLayout root also serves as the container field,
 * together with two images, a divider and a text view. Callers either inflate, optionally into a
 * parent, or pass an existing tree to bind. Both routes end in bind, which checks four children in
 * order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  private ImageRowBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout container, @NonNull final AppCompatImageView icon,
      @NonNull final View divider, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatImageView arrowIcon) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.divider = divider;
    this.titleText = titleText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so no parent layout parameters are generated for the root and it is
   * not attached. Use the three-argument form when the parent's parameters matter.
   */
  @NonNull
  public static ImageRowBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull final View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked.
    final ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.cartIcon;
      final AppCompatImageView icon = (AppCompatImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.divider_17;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.titleText_23;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.arrowIcon;
      final AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      // root and container receive the same object.
      return new ImageRowBinding(container, container, icon, divider, titleText, arrowIcon);
    }
    // The message carries the full resource name of whichever of the four ids was null first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
