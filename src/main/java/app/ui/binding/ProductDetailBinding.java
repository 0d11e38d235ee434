/*
 * Holds typed references to the eight required children of the settings_item layout, whose root is
 * a ConstraintLayout. inflate builds the view tree and hands it to bind, or bind can wrap a view
 * inflated elsewhere. bind finds each child by id in a fixed order and builds the binding only
 * when every lookup succeeds. The first lookup that comes back empty ends the search with a
 * NullPointerException naming that id. So a renamed or removed child in the layout shows up as
 * soon as the screen binds.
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

/**
 * Binds R.layout.settings_item: a ConstraintLayout with separator, footerDivider, icon, titleText, captionText, actionIcon, badgeImage, divider.
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout separator;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final View divider;

  private ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout separator, @NonNull View footerDivider, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView captionText, @NonNull AppCompatImageView actionIcon, @NonNull AppCompatImageView badgeImage, @NonNull View divider) {
    this.rootView = rootView;
    this.separator = separator;
    this.footerDivider = footerDivider;
    this.icon = icon;
    this.titleText = titleText;
    this.captionText = captionText;
    this.actionIcon = actionIcon;
    this.badgeImage = badgeImage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params without attaching. Attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the exit for any missing child. id is set before each lookup, so after
    // a break it holds the first id not found. For example, if separator and footerDivider exist
    // but icon does not, id is R.id.icon and the message names icon.
    missingId: {
      id = R.id.separator;
      // findChildViewById searches below rootView, not rootView itself. separator must therefore
      // be a nested ConstraintLayout, not the root.
      ConstraintLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. rootView must be a ConstraintLayout, or
      // the cast throws.
      return new ProductDetailBinding((ConstraintLayout) rootView, separator, footerDivider, icon, titleText, captionText, actionIcon, badgeImage, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
