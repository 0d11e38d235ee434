/*
 * Butter Knife view binding for AddReviewsFragment. The constructor finds each annotated view in
 * the inflated layout by id, casts it to the field's type and assigns it to the fragment. A
 * missing view or a wrong type fails right away, naming the field. unbind clears every field so
 * the fragment holds no views after the layout is gone.
 */
package allo.ua.ui.review_and_questions.views;

import allo.ua.R;
import allo.ua.ui.widget.AddQuetionOrReviewCommonFieldView;
import allo.ua.ui.widget.breadcrumbs.BreadcrumbsView;
import allo.ua.ui.widget.feedbacks_and_questions.view.FeedbackQuestionsCustomView;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddReviewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private AddReviewsFragment target;

  /**
   * Runs when ButterKnife.bind(this, view) is called in initViews; source is the fragment's root
   * view.
   */
  public AddReviewsFragment_ViewBinding(AddReviewsFragment target, View source) {
    this.target = target;

    // The message string names the field, so a layout without this id or of another type produces
    // a readable error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mBreadcrumbsView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_view, "field 'mBreadcrumbsView'", BreadcrumbsView.class);
    target.ratingBarRatingProduct = Utils.findRequiredViewAsType(source, R.id.rating_bar_rating_product, "field 'ratingBarRatingProduct'", AppCompatRatingBar.class);
    target.mRateTitle = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'mRateTitle'", TextView.class);
    target.tvRateProductLevel = Utils.findRequiredViewAsType(source, R.id.tv_rate_product_level, "field 'tvRateProductLevel'", AppCompatTextView.class);
    target.containerAddReview = Utils.findRequiredViewAsType(source, R.id.container_add_review, "field 'containerAddReview'", ConstraintLayout.class);
    target.tvRateProductError = Utils.findRequiredViewAsType(source, R.id.tv_rate_product_error, "field 'tvRateProductError'", AppCompatTextView.class);
    target.criteriaViewAddQuestionOrReview = Utils.findRequiredViewAsType(source, R.id.criteria_questions_viw_add_question_or_review, "field 'criteriaViewAddQuestionOrReview'", FeedbackQuestionsCustomView.class);
    target.addReviewView = Utils.findRequiredViewAsType(source, R.id.add_review_view, "field 'addReviewView'", AddQuetionOrReviewCommonFieldView.class);
    target.btnAddReview = Utils.findRequiredViewAsType(source, R.id.btn_add_review, "field 'btnAddReview'", AppCompatButton.class);
    target.chBoxRecommendation = Utils.findRequiredViewAsType(source, R.id.ch_box_recommendation, "field 'chBoxRecommendation'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    AddReviewsFragment target = this.target;
    // A second unbind call throws instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, in the same order as the constructor.
    target.mScrollView = null;
    target.mBreadcrumbsView = null;
    target.ratingBarRatingProduct = null;
    target.mRateTitle = null;
    target.tvRateProductLevel = null;
    target.containerAddReview = null;
    target.tvRateProductError = null;
    target.criteriaViewAddQuestionOrReview = null;
    target.addReviewView = null;
    target.btnAddReview = null;
    target.chBoxRecommendation = null;
  }
}
