/*
 * Binds the pager_layout view tree. inflate builds it from the layout resource and passes the root
 * to bind. bind resolves ten children under the ConstraintLayout root, among them a ViewPager2, a
 * guideline, two text views, and several plain View dividers, indicators and placeholders. Lookups
 * run in a fixed order and stop at the first missing ID, which becomes an exception naming that
 * resource. The resulting object holds only final references and does no work of its own.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentPlaceholder;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorTwo;

  /**
   * Bound as a bare reference. Any adapter or page callback on the ViewPager2 is set by whoever
   * holds this binding.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View shadowView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View footerDivider;

  private PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View contentPlaceholder,
      @NonNull Guideline guideline, @NonNull View headerDivider, @NonNull View indicatorOne,
      @NonNull View indicatorTwo, @NonNull ViewPager2 pager, @NonNull View shadowView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
    this.guideline = guideline;
    this.headerDivider = headerDivider;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.pager = pager;
    this.shadowView = shadowView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break jumps past the return statement with id still set to the failed lookup. That value
    // is what the exception below reports.
    missingId: {
      id = R.id.contentPlaceholder;
      View contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.indicatorOne;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.indicatorTwo;
      View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The guideline is looked up after the plain views. The order only decides which ID gets
      // reported when more than one is missing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // footerDivider is checked after pager, so a layout lacking both reports pager.
      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here instead.
      return new PagerLayoutBinding((ConstraintLayout) rootView, contentPlaceholder, guideline,
          headerDivider, indicatorOne, indicatorTwo, pager, shadowView, subtitleText, titleText,
          footerDivider);
    }
    // The resource name has the form package:type/entry, which makes the failing child easy to
    // find in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
