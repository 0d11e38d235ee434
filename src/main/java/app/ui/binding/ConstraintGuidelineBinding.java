/*
 * Inflates or wraps the constraint_guideline layout and holds direct references to eleven of its
 * child views plus the ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id in a fixed order and builds the holder only when every lookup
 * succeeds. The references are final and set once in the private constructor, so bind, called
 * directly or through inflate, is the only way to get an instance.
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
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Guideline guideline;

  /**
   * Filled from the iconImage_2 id, while iconImage below comes from iconImage_4, so the two
   * fields hold separate views of different classes.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View dividerBottom;

  /**
   * Field names and ids differ from here on (divider_15, titleText_11, textOne, oldPrice,
   * textTwo); the lookup in bind, not the field name, decides which view each field holds.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView captionText;

  private ConstraintGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull Guideline guideline,
      @NonNull ShapeableImageView avatarImage, @NonNull AppCompatImageView iconImage,
      @NonNull View dividerBottom, @NonNull View overlayView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.dividerBottom = dividerBottom;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets attachToRoot false, so the parent only supplies layout params, and the root
   * is then added by hand when asked. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ConstraintGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Every id is required and the first absent one in the order below is reported; with both
   * titleText_11 and textTwo missing, the message names only titleText_11. The root is cast to
   * ConstraintLayout only after all eleven lookups succeed, so a root of another type fails with
   * ClassCastException instead.
   */
  @NonNull
  public static ConstraintGuidelineBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dividerTop_2;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iconImage_4;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.dividerBottom_3;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_15;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.titleText_11;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_8;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ConstraintGuidelineBinding((ConstraintLayout) rootView, dividerTop, guideline,
          avatarImage, iconImage, dividerBottom, overlayView, titleText, subtitleText, bodyText,
          footerText, captionText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which becomes
    // the text after the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
