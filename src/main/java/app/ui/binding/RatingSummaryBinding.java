/*
 * Binds a rating bar, two text views, a LinearLayout and an image from a layout rooted at a
 * ConstraintLayout. No inflate is provided, so callers must pass a view tree they already
 * inflated. bind looks up text_rating, summary_title, text_titles2, summary_subtitle and
 * rating_icon in that order. At the first id it cannot find, it throws a NullPointerException
 * naming that id. Otherwise it builds the binding.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Rating summary binding with stars
 */
public final class RatingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  private RatingSummaryBinding(@NonNull ConstraintLayout root, @NonNull RatingBar ratingBar,
                               @NonNull AppCompatTextView title, @NonNull LinearLayout container,
                               @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView icon) {
    this.root = root;
    this.ratingBar = ratingBar;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RatingSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.text_rating;
      // The same id, text_rating, is read by RatingCardBinding. Lookups are scoped to each
      // rootView, so the two bindings do not interfere.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = app.R.id.summary_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.R.id.text_titles2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = app.R.id.summary_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.R.id.rating_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new RatingSummaryBinding((ConstraintLayout) rootView, ratingBar, title, container,
          subtitle, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
