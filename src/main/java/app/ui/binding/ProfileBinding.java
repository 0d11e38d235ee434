/*
 * Gives typed fields for a ConstraintLayout holding five text views, an icon, two dividers, a
 * Guideline and a Group, inflated from R.layout.view_images. inflate builds the tree, attaches it
 * on request and calls bind. bind casts the root to ConstraintLayout first, then looks up the ten
 * children by id in order, and either builds the instance or throws, naming the first missing id.
 * Most text and icon fields are matched to ids with a profile prefix, such as titleText to
 * R.id.profileTitleText.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Group group;

  /**
   * A Guideline is an invisible positioning helper of ConstraintLayout; it is still required, so a
   * layout without it fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final View bottomDivider;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView hintText, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull Guideline guideline, @NonNull Group group, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.group = group;
    this.guideline = guideline;
    this.hintText = hintText;
    this.layoutContainer = layoutContainer;
    this.labelText = labelText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      // Taken before any lookup, so a root of the wrong type throws ClassCastException ahead of
      // any missing-view error.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.profileTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.profileSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.profileLabelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.profileValueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // hintText, the two dividers, guideline and group use unprefixed ids, unlike the four text
      // views above.
      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.profileIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The parameter list groups texts, dividers
      // and helpers, so the arguments must follow it rather than the field order.
      return new ProfileBinding((ConstraintLayout) rootView, layoutContainer, titleText, subtitleText,
          labelText, valueText, hintText, topDivider, bottomDivider, guideline, group, iconImage);
    }
    // Only the first missing id in lookup order reaches the message; views after it are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding's layout resource is R.layout.view_images. parent supplies layout params, and
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
