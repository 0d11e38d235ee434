/*
 * Binds the thumbnail_row layout: an image, two plain views held as divider and badge, and a text
 * label under a ConstraintLayout root. inflate builds the row and passes it to bind. bind looks up
 * the four ids in order and either returns a binding with every field set or throws for the first
 * id not found.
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

public final class ThumbnailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View divider;

  /**
   * Declared as a plain View, so any view type carrying the badge id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final AppCompatTextView label;

  /**
   * divider and badge are both View, so swapping them in a call would compile unnoticed; bind
   * passes them in field order.
   */
  private ThumbnailRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull View divider, @NonNull View badge, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.badge = badge;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thumbnail_row, parent, false);
    // Attaching is done here rather than by the inflater, so when attachToParent is true a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each check writes id before searching, so the throw after this block reports exactly the
    // first view that could not be found.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ThumbnailRowBinding((ConstraintLayout) rootView, image, divider, badge, label);
    }
    // getResourceName turns the remaining id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
