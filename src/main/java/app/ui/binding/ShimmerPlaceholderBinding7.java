/*
 * Binds the shimmer_placeholder layout, which combines three ShimmerFrameLayout containers with
 * image views, a text view, a plain view and two constraint Groups. inflate creates the view tree
 * detached, optionally adds it to the parent, and passes it to bind. bind looks up the children in
 * order, stops at the first missing id and throws with its resource name. contentLayout is not
 * looked up but taken from the root, so it and getRoot return the same object.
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
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding7 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * ShimmerFrameLayout from the Shimmer library draws an animated highlight over its children;
   * this binding does not start or stop that animation.
   */
  @NonNull
  public final ShimmerFrameLayout firstShimmer;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ShimmerFrameLayout secondShimmer;

  /**
   * Same object as rootView; bind sets both fields from the one root it receives.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ShimmerFrameLayout thirdShimmer;

  /**
   * Argument order must match field order: three ShimmerFrameLayouts, four image views and two
   * Groups share types, so a swap would still compile.
   */
  private ShimmerPlaceholderBinding7(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView secondImage,
      @NonNull ShimmerFrameLayout firstShimmer, @NonNull View placeholderView,
      @NonNull Group firstGroup, @NonNull AppCompatImageView iconImage,
      @NonNull ShimmerFrameLayout secondShimmer, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull Group secondGroup,
      @NonNull AppCompatTextView captionText, @NonNull ShimmerFrameLayout thirdShimmer) {
    this.rootView = rootView;
    this.image = image;
    this.secondImage = secondImage;
    this.firstShimmer = firstShimmer;
    this.placeholderView = placeholderView;
    this.firstGroup = firstGroup;
    this.iconImage = iconImage;
    this.secondShimmer = secondShimmer;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.secondGroup = secondGroup;
    this.captionText = captionText;
    this.thirdShimmer = thirdShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding7 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Bound to R.id.shimmer_image; the two Groups likewise use shimmer_first_group and
      // shimmer_second_group rather than ids matching their field names.
      id = R.id.shimmer_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_shimmer;
      ShimmerFrameLayout firstShimmer = ViewBindings.findChildViewById(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.shimmer_first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.second_shimmer;
      ShimmerFrameLayout secondShimmer = ViewBindings.findChildViewById(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // contentLayout was cast before this lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException there, ahead of any missing-id error from the lookups below.
      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.shimmer_second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.third_shimmer;
      ShimmerFrameLayout thirdShimmer = ViewBindings.findChildViewById(rootView, id);
      if (thirdShimmer == null) {
        break missingId;
      }

      // The root is cast again here; the result is the same object already held as contentLayout.
      return new ShimmerPlaceholderBinding7((ConstraintLayout) rootView, image, secondImage,
          firstShimmer, placeholderView, firstGroup, iconImage, secondShimmer, contentLayout,
          avatarImage, secondGroup, captionText, thirdShimmer);
    }
    // Reached only through a break, with id naming the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
