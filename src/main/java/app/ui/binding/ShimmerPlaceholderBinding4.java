/*
 * Binds the shimmer_placeholder_4 layout: a ConstraintLayout root holding a ShimmerFrameLayout, an
 * icon, two text views, a row LinearLayout, a Guideline and two divider views. inflate creates the
 * tree and hands it to bind. bind looks up each required child by id and either returns a holder
 * of final references or throws a NullPointerException naming the missing id. rootView and
 * contentLayout refer to the same object.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a zero-size anchor inside ConstraintLayout that siblings constrain against. It
   * is not drawn.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Filled from the view with id description.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id divider_top.
   */
  @NonNull
  public final View topDivider;

  /**
   * bind passes arguments by position. The two View parameters, bottomDivider and topDivider, and
   * the two text parameters could be swapped without a compile error, so both lists must keep the
   * same order.
   */
  private ShimmerPlaceholderBinding4(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull View bottomDivider, @NonNull LinearLayout rowLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView subtitleText, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull AppCompatTextView titleText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.bottomDivider = bottomDivider;
    this.rowLayout = rowLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shimmer_placeholder_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding4 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // findChildViewById looks only beneath rootView and skips the root itself, so an id carried
      // by the root would not be found here.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing bottom_divider or row_layout is reported first,
      // and only after those pass does a root of another type fail with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The id description maps to subtitleText. It is a different id from the title lookup
      // further down.
      id = R.id.description;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object passed as
      // contentLayout.
      return new ShimmerPlaceholderBinding4((ConstraintLayout) rootView, guideline, bottomDivider,
          rowLayout, contentLayout, iconImage, subtitleText, shimmerLayout, titleText, topDivider);
    }
    // For example, if guideline and title_text are both absent, the message names guideline,
    // because it is checked before title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
