/*
 * Binds the range_filter layout. The layout pairs min and max edit fields and labels with a
 * CrystalRangeSeekbar, two constraint Groups, two guidelines, subtitle and title text views, a
 * custom FilterItemTitleView and two separators. inflate builds the tree from the layout resource
 * and always ends in bind. bind casts the root once for the container field, then resolves
 * fourteen children in a fixed order. It either builds the binding or throws naming the first
 * absent ID. The binding holds references only and reads or writes no values itself.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.filter.view.FilterItemTitleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public final class RangeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind casts the root into this field rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  /**
   * A custom view type from the filter UI, looked up under the title ID rather than an ID matching
   * the field name.
   */
  @NonNull
  public final FilterItemTitleView filterTitle;

  /**
   * A constraint Group references other views by ID. Changing its visibility changes every
   * referenced view together.
   */
  @NonNull
  public final Group groupEnd;

  @NonNull
  public final Group groupStart;

  /**
   * Read from the guideline ID, while guidelineStart uses its own matching ID.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatEditText maxInput;

  @NonNull
  public final AppCompatTextView maxLabel;

  @NonNull
  public final AppCompatEditText minInput;

  @NonNull
  public final AppCompatTextView minLabel;

  /**
   * Widget from the crystalrangeseekbar library. bind only locates it, and any range or listener
   * setup is done by callers.
   */
  @NonNull
  public final CrystalRangeSeekbar rangeSeekbar;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  private RangeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View separatorBottom,
      @NonNull View separatorTop, @NonNull FilterItemTitleView filterTitle,
      @NonNull Group groupEnd, @NonNull Group groupStart, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatEditText maxInput,
      @NonNull AppCompatTextView maxLabel, @NonNull AppCompatEditText minInput,
      @NonNull AppCompatTextView minLabel, @NonNull CrystalRangeSeekbar rangeSeekbar,
      @NonNull AppCompatTextView subtitleLabel, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.container = container;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.filterTitle = filterTitle;
    this.groupEnd = groupEnd;
    this.groupStart = groupStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.maxInput = maxInput;
    this.maxLabel = maxLabel;
    this.minInput = minInput;
    this.minLabel = minLabel;
    this.rangeSeekbar = rangeSeekbar;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.range_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // The container cast above already requires a ConstraintLayout root. The labeled block then
    // collects children, and any break exits with id naming the failed lookup.
    int id;
    missingId: {
      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.groupEnd;
      Group groupEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupEnd == null) {
        break missingId;
      }

      id = R.id.groupStart;
      Group groupStart = ViewBindings.findChildViewById(rootView, id);
      if (groupStart == null) {
        break missingId;
      }

      // guidelineEnd is the only guideline found under the plain guideline ID.
      id = R.id.guideline;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.maxLabel;
      AppCompatTextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.minLabel;
      AppCompatTextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this ID but of another type throws
      // ClassCastException on assignment instead of reaching the missing-view message.
      id = R.id.rangeSeekbar;
      CrystalRangeSeekbar rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekbar == null) {
        break missingId;
      }

      // The edit fields are looked up after the labels and the seekbar. If both maxLabel and
      // maxInput are absent, maxLabel is the one reported.
      id = R.id.maxInput;
      AppCompatEditText maxInput = ViewBindings.findChildViewById(rootView, id);
      if (maxInput == null) {
        break missingId;
      }

      id = R.id.minInput;
      AppCompatEditText minInput = ViewBindings.findChildViewById(rootView, id);
      if (minInput == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The title lookup is last, so a missing title is only reported once all thirteen earlier
      // children were found.
      id = R.id.title;
      FilterItemTitleView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields point to one view.
      return new RangeFilterBinding((ConstraintLayout) rootView, container, separatorBottom,
          separatorTop, filterTitle, groupEnd, groupStart, guidelineEnd, guidelineStart, maxInput,
          maxLabel, minInput, minLabel, rangeSeekbar, subtitleLabel, titleLabel);
    }
    // Turns the failed integer ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
