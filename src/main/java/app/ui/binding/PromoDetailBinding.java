/*
 * Gives typed access to the promo_detail layout: a ConstraintLayout root, nine required children
 * found by id, and shimmerGroup, which is the root itself. inflate builds the view tree and passes
 * its root to bind. bind looks up the children in a fixed order, throws an error naming the first
 * one that is absent, and otherwise hands all the views to the private constructor. Once built,
 * the binding keeps the same view references for its whole life.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.promo.promo_detail.categories.PromoCategoriesView;
import allo.ua.ui.promo.promo_detail.filter.FilterHeaderView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PromoCategoriesView categories;

  @NonNull
  public final View divider;

  @NonNull
  public final FilterHeaderView filterHeader;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, typed so callers can use its shimmer
   * methods without casting.
   */
  @NonNull
  public final ShimmerFrameLayout frameShimmer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View shimmer1;

  @NonNull
  public final View shimmer2;

  @NonNull
  public final View shimmer3;

  @NonNull
  public final View shimmer4;

  /**
   * The same object as rootView, because bind casts the root for this field as well.
   */
  @NonNull
  public final ConstraintLayout shimmerGroup;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which guarantees
   * that no argument is null.
   */
  private PromoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PromoCategoriesView categories, @NonNull View divider,
      @NonNull FilterHeaderView filterHeader, @NonNull ShimmerFrameLayout frameShimmer,
      @NonNull AppCompatImageView imageView, @NonNull View shimmer1, @NonNull View shimmer2,
      @NonNull View shimmer3, @NonNull View shimmer4, @NonNull ConstraintLayout shimmerGroup) {
    this.rootView = rootView;
    this.categories = categories;
    this.divider = divider;
    this.filterHeader = filterHeader;
    this.frameShimmer = frameShimmer;
    this.imageView = imageView;
    this.shimmer1 = shimmer1;
    this.shimmer2 = shimmer2;
    this.shimmer3 = shimmer3;
    this.shimmer4 = shimmer4;
    this.shimmerGroup = shimmerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent, and uses
    // parent only for layout params. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.promo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a view inflated elsewhere, as long as its tree contains every id below. The ids are
   * searched among the descendants of rootView.
   */
  @NonNull
  public static PromoDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.categories;
      // A view of another type under this id makes the cast throw ClassCastException instead of
      // reaching the missing-view error.
      PromoCategoriesView categories = (PromoCategoriesView) ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterHeader;
      FilterHeaderView filterHeader = (FilterHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.frameShimmer;
      ShimmerFrameLayout frameShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameShimmer == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shimmer1;
      // shimmer1 to shimmer4 are plain View references with only a null check, so any view type
      // under these ids is accepted.
      View shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }

      id = R.id.shimmer2;
      View shimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer2 == null) {
        break missingId;
      }

      id = R.id.shimmer3;
      View shimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer3 == null) {
        break missingId;
      }

      id = R.id.shimmer4;
      View shimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer4 == null) {
        break missingId;
      }

      // Cast only after all nine lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout shimmerGroup = (ConstraintLayout) rootView;

      return new PromoDetailBinding((ConstraintLayout) rootView, categories, divider, filterHeader,
          frameShimmer, imageView, shimmer1, shimmer2, shimmer3, shimmer4, shimmerGroup);
    }
    // Example: if filterHeader is absent, id is R.id.filterHeader at the break and the message
    // names it. frameShimmer and every later id are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
