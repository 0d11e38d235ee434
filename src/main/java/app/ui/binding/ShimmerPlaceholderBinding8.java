/*
 * Binds the shimmer_placeholder8 layout, whose root is a ShimmerFrameLayout from the Facebook
 * shimmer library, to two images and three text views. inflate creates the layout and calls bind.
 * bind checks each child in order and returns an instance only if all five exist. Otherwise it
 * throws a NullPointerException with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShimmerPlaceholderBinding8 implements ViewBinding {
  /**
   * Typed as ShimmerFrameLayout, so getRoot hands callers the shimmer container directly.
   */
  private final ShimmerFrameLayout rootView;

  /**
   * Holds the view found under R.id.container, which must be an AppCompatImageView.
   */
  public final AppCompatImageView posterImage;

  /**
   * Holds the view found under R.id.iconImage_2. This binding requires it to be a
   * ShapeableImageView.
   */
  public final ShapeableImageView avatarImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Holds the view found under R.id.textPromo.
   */
  public final AppCompatTextView dateText;

  private ShimmerPlaceholderBinding8(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView posterImage, @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView dateText) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. The root returned is the
    // shimmer layout itself.
    View root = inflater.inflate(R.layout.shimmer_placeholder8, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding8 bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById looks only below the root. A view under R.id.container that is the root
      // itself would not be found.
      AppCompatImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      // The same id is used as arrowImage in QuestionItem2. The search stays inside this root, so
      // the two layouts do not interfere.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.titleText_18;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_10;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textPromo;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout only after all five lookups pass. A root of another
      // class throws ClassCastException here.
      return new ShimmerPlaceholderBinding8((ShimmerFrameLayout) rootView, posterImage, avatarImage,
          titleText, subtitleText, dateText);
    }
    // id holds the id of the lookup that returned null. If subtitleText is missing, the message
    // names R.id.subtitleText_10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
