/*
 * Binds the image_text3 layout, a ConstraintLayout row with two image views, a title text, a
 * subtitle text and two divider views. inflate creates it and defers to bind, which finds the six
 * children by ID and throws naming the first absent one. Otherwise bind returns an immutable
 * holder whose getRoot is the row itself.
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

public final class ImageTextBinding3 implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View separator;

  private ImageTextBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView subtitleText,
      @NonNull View topDivider, @NonNull AppCompatTextView titleText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding3 bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The arrow field is taken from R.id.container, so that ID must refer to an
      // AppCompatImageView in this layout; another view class there makes the assignment throw
      // ClassCastException.
      id = R.id.container;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // separator and topDivider are plain Views, so only their presence is checked, not their
      // class.
      id = R.id.separator_3;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The numbered IDs icon_3, subtitleText_11 and titleText_19 are the exact names in R.id; the
      // field names drop the suffix.
      id = R.id.icon_3;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitleText_11;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText_19;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Lookups ran in the order arrow, topDivider, separator, icon, subtitleText, titleText,
      // which decides the name in the error when several are missing. The constructor takes the
      // views in a different order.
      return new ImageTextBinding3((ConstraintLayout) rootView, arrow, icon, subtitleText,
          topDivider, titleText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
