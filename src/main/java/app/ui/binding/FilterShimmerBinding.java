/*
 * Holds typed references to the views of the filter_shimmer layout, whose root must be a
 * ConstraintLayout. inflate creates the layout and hands its root to bind, which looks up six
 * child views by ID in a fixed order. bind stops at the first view not found and throws with that
 * ID's resource name, so a binding exists only once every lookup has succeeded. Each public field
 * is therefore non-null and stays bound to the same view.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.promo.views.ButtonFilterSmallNew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class FilterShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View delimiterInfo;

  @NonNull
  public final ButtonFilterSmallNew filterButton;

  @NonNull
  public final View infoMessage;

  /**
   * Filled from the view whose ID is R.id.rvReview, not from an ID matching this field's name.
   */
  @NonNull
  public final RecyclerView rcvListProduct;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatSpinner spinnerOrder;

  private FilterShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View delimiterInfo,
      @NonNull ButtonFilterSmallNew filterButton, @NonNull View infoMessage,
      @NonNull RecyclerView rcvListProduct, @NonNull ShimmerFrameLayout shimmer,
      @NonNull AppCompatSpinner spinnerOrder) {
    this.rootView = rootView;
    this.delimiterInfo = delimiterInfo;
    this.filterButton = filterButton;
    this.infoMessage = infoMessage;
    this.rcvListProduct = rcvListProduct;
    this.shimmer = shimmer;
    this.spinnerOrder = spinnerOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.filter_shimmer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so on any break id names the view that was not found;
    // for example, if the shimmer view is absent, id holds R.id.shimmer when the block exits and
    // spinner_order is never searched.
    missingId: {
      id = R.id.delimiter_info;
      View delimiterInfo = ViewBindings.findChildViewById(rootView, id);
      if (delimiterInfo == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ButtonFilterSmallNew filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.info_message;
      View infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.rvReview;
      RecyclerView rcvListProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcvListProduct == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.spinner_order;
      AppCompatSpinner spinnerOrder = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrder == null) {
        break missingId;
      }

      return new FilterShimmerBinding((ConstraintLayout) rootView, delimiterInfo, filterButton,
          infoMessage, rcvListProduct, shimmer, spinnerOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
