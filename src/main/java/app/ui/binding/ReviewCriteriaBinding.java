/*
 * Binds the review_criteria layout, a ConstraintLayout root holding review text views, a rating
 * bar, a card, a nested scroll view, a RecyclerView and a ProductCriteriaSimpleView. inflate
 * creates the view tree and hands it to bind. bind looks up 20 child views by ID in a set order
 * and builds the binding only if all are found; otherwise it throws a NullPointerException naming
 * the first missing ID. Each field is final and non-null after construction, and getRoot exposes
 * the ConstraintLayout root.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.ProductCriteriaSimpleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ReviewCriteriaBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final AppCompatTextView appCompatTextView11;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final View divider32;

  /**
   * A MaterialCardView found by R.id.item_review_rating_root; it is a child, not the binding's
   * root, which is the ConstraintLayout above.
   */
  @NonNull
  public final MaterialCardView itemReviewRatingRoot;

  @NonNull
  public final ProductCriteriaSimpleView productCriteriaSimpleView;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView reviewAuthor;

  @NonNull
  public final AppCompatTextView reviewCount;

  @NonNull
  public final AppCompatTextView reviewHelpful;

  @NonNull
  public final AppCompatTextView reviewText;

  @NonNull
  public final AppCompatImageView reviewUserQuesImage;

  @NonNull
  public final AppCompatTextView reviewUserTextView;

  @NonNull
  public final AppCompatTextView reviewUserYesView;

  @NonNull
  public final RatingBar reviewsRatingBar;

  @NonNull
  public final RecyclerView rvReview;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Views nested inside this scroll view are still reachable by the lookups, because findViewById
   * on each direct child of the root searches that child's whole subtree.
   */
  @NonNull
  public final NestedScrollView viewReviewScroll;

  @NonNull
  public final AppCompatTextView viewReviewText;

  @NonNull
  public final View viewReviewView;

  /**
   * Parameters follow the field order after the root, and bind passes the looked-up views in
   * exactly this order; reordering one side without the other would swap views of the same type,
   * such as the many AppCompatTextView fields, with no error.
   */
  private ReviewCriteriaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ageText,
      @NonNull AppCompatTextView appCompatTextView11, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull View divider32, @NonNull MaterialCardView itemReviewRatingRoot,
      @NonNull ProductCriteriaSimpleView productCriteriaSimpleView,
      @NonNull AppCompatTextView ratingText, @NonNull AppCompatTextView reviewAuthor,
      @NonNull AppCompatTextView reviewCount, @NonNull AppCompatTextView reviewHelpful,
      @NonNull AppCompatTextView reviewText, @NonNull AppCompatImageView reviewUserQuesImage,
      @NonNull AppCompatTextView reviewUserTextView, @NonNull AppCompatTextView reviewUserYesView,
      @NonNull RatingBar reviewsRatingBar, @NonNull RecyclerView rvReview,
      @NonNull AppCompatTextView statusText, @NonNull NestedScrollView viewReviewScroll,
      @NonNull AppCompatTextView viewReviewText, @NonNull View viewReviewView) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.appCompatTextView11 = appCompatTextView11;
    this.appCompatTextView2 = appCompatTextView2;
    this.divider32 = divider32;
    this.itemReviewRatingRoot = itemReviewRatingRoot;
    this.productCriteriaSimpleView = productCriteriaSimpleView;
    this.ratingText = ratingText;
    this.reviewAuthor = reviewAuthor;
    this.reviewCount = reviewCount;
    this.reviewHelpful = reviewHelpful;
    this.reviewText = reviewText;
    this.reviewUserQuesImage = reviewUserQuesImage;
    this.reviewUserTextView = reviewUserTextView;
    this.reviewUserYesView = reviewUserYesView;
    this.reviewsRatingBar = reviewsRatingBar;
    this.rvReview = rvReview;
    this.statusText = statusText;
    this.viewReviewScroll = viewReviewScroll;
    this.viewReviewText = viewReviewText;
    this.viewReviewView = viewReviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with a non-null parent, the inflater
    // still generates layout params from it.
    View root = inflater.inflate(R.layout.review_criteria, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewCriteriaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the throw below reports exactly the lookup that failed;
    // for example, with age_text found and appCompatTextView11 missing, id equals
    // R.id.appCompatTextView11 and the remaining 18 lookups are skipped.
    missingId: {
      id = R.id.age_text;
      // The target type comes from this declaration; a view with this ID whose class is not an
      // AppCompatTextView makes the assignment throw ClassCastException.
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.appCompatTextView11;
      AppCompatTextView appCompatTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView11 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.divider32;
      View divider32 = ViewBindings.findChildViewById(rootView, id);
      if (divider32 == null) {
        break missingId;
      }

      id = R.id.item_review_rating_root;
      MaterialCardView itemReviewRatingRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewRatingRoot == null) {
        break missingId;
      }

      id = R.id.productCriteriaSimpleView;
      ProductCriteriaSimpleView productCriteriaSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (productCriteriaSimpleView == null) {
        break missingId;
      }

      id = R.id.rating_text;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // IDs such as reviewAuthor and rvReview are also used by other bindings; lookups are limited
      // to this root's subtree, so the same ID in another layout does not interfere.
      id = R.id.reviewAuthor;
      AppCompatTextView reviewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (reviewAuthor == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      AppCompatTextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.reviewHelpful;
      AppCompatTextView reviewHelpful = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpful == null) {
        break missingId;
      }

      id = R.id.review_text;
      AppCompatTextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviewUserQuesImage;
      AppCompatImageView reviewUserQuesImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewUserQuesImage == null) {
        break missingId;
      }

      id = R.id.reviewUserTextView;
      AppCompatTextView reviewUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewUserTextView == null) {
        break missingId;
      }

      id = R.id.reviewUserYesView;
      AppCompatTextView reviewUserYesView = ViewBindings.findChildViewById(rootView, id);
      if (reviewUserYesView == null) {
        break missingId;
      }

      id = R.id.reviewsRatingBar;
      RatingBar reviewsRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRatingBar == null) {
        break missingId;
      }

      id = R.id.rvReview;
      RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
      if (rvReview == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.viewReviewScroll;
      NestedScrollView viewReviewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewScroll == null) {
        break missingId;
      }

      id = R.id.viewReviewText;
      AppCompatTextView viewReviewText = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewText == null) {
        break missingId;
      }

      id = R.id.viewReviewView;
      View viewReviewView = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewView == null) {
        break missingId;
      }

      // The cast of rootView runs only after all 20 lookups succeed; a root that is a ViewGroup
      // but not a ConstraintLayout gives a ClassCastException here.
      return new ReviewCriteriaBinding((ConstraintLayout) rootView, ageText, appCompatTextView11,
          appCompatTextView2, divider32, itemReviewRatingRoot, productCriteriaSimpleView,
          ratingText, reviewAuthor, reviewCount, reviewHelpful, reviewText, reviewUserQuesImage,
          reviewUserTextView, reviewUserYesView, reviewsRatingBar, rvReview, statusText,
          viewReviewScroll, viewReviewText, viewReviewView);
    }
    // getResourceName converts the failing integer ID into its qualified resource name for the
    // message; the exception thrown is a NullPointerException, not a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
