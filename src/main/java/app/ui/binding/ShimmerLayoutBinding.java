/*
 * Exposes typed fields for a ConstraintLayout-rooted layout that holds four images, four dividers,
 * three text views, a nested ShimmerFrameLayout and two ConstraintLayout Groups. inflate builds
 * the view tree and passes its root to bind. bind resolves each child in a fixed order and throws
 * NullPointerException with the resource name of the first absent child. If all are present, it
 * casts the root to ConstraintLayout and returns the instance. All fields are final and non-null,
 * so a binding stays tied to the tree it was built from.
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

public final class ShimmerLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes every view whose
   * id it references, so one call can show or hide several views at once.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A shimmer container nested inside the root, unlike the shimmer_frame layout, where the root
   * itself is the shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Four parameters are AppCompatImageView and four are View, so passing arguments in a different
   * order compiles but binds images and dividers to the wrong fields.
   */
  private ShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull Group firstGroup,
      @NonNull View thirdDivider, @NonNull View fourthDivider, @NonNull AppCompatImageView thirdImage,
      @NonNull AppCompatImageView fourthImage, @NonNull AppCompatTextView titleText,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Group secondGroup,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstGroup = firstGroup;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
    this.secondGroup = secondGroup;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent in place of the layout root; a non-null
    // parent still provides layout params for root.
    View root = inflater.inflate(R.layout.shimmer_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This sequence decides which id is reported when several children are absent; only the
      // first absent one is named.
      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // A Group is a view in the hierarchy, so it is found by id in the same way as the others and
      // is required just the same.
      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.fourth_divider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.third_image;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The search starts from rootView rather than from inside this container, so the children
      // before and after it are found whether or not they are nested in it.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ShimmerLayoutBinding((ConstraintLayout) rootView, firstImage, secondImage,
          firstDivider, secondDivider, firstGroup, thirdDivider, fourthDivider, thirdImage,
          fourthImage, titleText, shimmerLayout, secondGroup, subtitleText, captionText);
    }
    // Example: if everything up to title_text is found but shimmer_layout is absent, id holds the
    // shimmer_layout id. The message then ends with a name of the form package:id/shimmer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
