/*
 * Binds the shimmer_frame layout, whose root is itself a ShimmerFrameLayout, to typed fields for a
 * divider, an icon and a title. inflate creates the tree and hands its root to bind. bind finds
 * the three children in order and throws NullPointerException naming the first one missing;
 * otherwise it casts the root and builds the instance.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerFrameBinding implements ViewBinding {
  /**
   * The root is the shimmer container itself, so getRoot returns a ShimmerFrameLayout and not a
   * plain layout.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  private ShimmerFrameBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; a non-null parent
    // still supplies layout params, and a true attachToParent needs one.
    View root = inflater.inflate(R.layout.shimmer_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Field and id names differ here: divider comes from frame_divider, and titleText comes from
      // frame_title_text.
      id = R.id.frame_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.frame_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after all three lookups succeed, so a root of another type fails here with
      // ClassCastException.
      return new ShimmerFrameBinding((ShimmerFrameLayout) rootView, divider, iconImage, titleText);
    }
    // id is the one assigned just before the failing lookup. For example, it is icon_image when
    // the divider was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
