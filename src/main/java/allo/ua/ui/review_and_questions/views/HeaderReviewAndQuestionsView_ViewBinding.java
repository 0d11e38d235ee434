/*
 * Butter Knife view binding for HeaderReviewAndQuestionsView. The constructor finds and casts each
 * bound view, then attaches debouncing click listeners to the review and question buttons that
 * call onButtonsClick. The two button views are kept so unbind can remove these listeners after
 * nulling the widget's fields. Calling unbind twice throws.
 */
package allo.ua.ui.review_and_questions.views;

import allo.ua.R;
import allo.ua.ui.widget.NotificationWithTooltipCustomView;
import allo.ua.ui.widget.feedbacks_and_questions.view.FeedbackQuestionsCustomView;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HeaderReviewAndQuestionsView_ViewBinding implements Unbinder {
  private HeaderReviewAndQuestionsView target;

  /**
   * Kept only so unbind can remove the review button's click listener.
   */
  private View reviewClickView;

  /**
   * Kept only so unbind can remove the question button's click listener.
   */
  private View questionClickView;

  public HeaderReviewAndQuestionsView_ViewBinding(HeaderReviewAndQuestionsView target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'mHeaderTitle'", TextView.class);
    target.mRateView = Utils.findRequiredView(source, R.id.responses_view, "field 'mRateView'");
    target.mTextUserRate = Utils.findRequiredViewAsType(source, R.id.text_header_rate, "field 'mTextUserRate'", TextView.class);
    target.mTotalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'mTotalRate'", TextView.class);
    target.mTotalRatingStars = Utils.findRequiredViewAsType(source, R.id.rating_bar_all_rating_product, "field 'mTotalRatingStars'", RatingBar.class);
    target.mCountsReviewTextView = Utils.findRequiredViewAsType(source, R.id.texr_review_counts, "field 'mCountsReviewTextView'", TextView.class);
    target.mCircleProgressView = Utils.findRequiredView(source, R.id.text_user_rate, "field 'mCircleProgressView'");
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mCircleProgress'", ProgressBar.class);
    target.mCircleText = Utils.findRequiredViewAsType(source, R.id.text_user_rate_circle, "field 'mCircleText'", TextView.class);
    // The same lookup serves the button field and the click target, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'mButtonReview' and method 'onButtonsClick'");
    target.mButtonReview = Utils.castView(view, R.id.btn_review, "field 'mButtonReview'", Button.class);
    reviewClickView = view;
    // The debouncing listener drops a second click that arrives right after the first, so a quick
    // double tap does not report the tab or open the login dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_question, "field 'mButtonQuestion' and method 'onButtonsClick'");
    target.mButtonQuestion = Utils.castView(view, R.id.btn_question, "field 'mButtonQuestion'", Button.class);
    questionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonsClick(v);
      }
    });
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_review, "field 'mEmptyTextView'", TextView.class);
    target.mCreeteriaView = Utils.findRequiredViewAsType(source, R.id.criteria_questions_viw, "field 'mCreeteriaView'", FeedbackQuestionsCustomView.class);
    target.bonusesForReviewView = Utils.findRequiredViewAsType(source, R.id.bonuses_for_review_view, "field 'bonusesForReviewView'", NotificationWithTooltipCustomView.class);
  }

  @Override
  public void unbind() {
    HeaderReviewAndQuestionsView target = this.target;
    // A second unbind call throws instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
    target.mRateView = null;
    target.mTextUserRate = null;
    target.mTotalRate = null;
    target.mTotalRatingStars = null;
    target.mCountsReviewTextView = null;
    target.mCircleProgressView = null;
    target.mCircleProgress = null;
    target.mCircleText = null;
    target.mButtonReview = null;
    target.mButtonQuestion = null;
    target.mEmptyTextView = null;
    target.mCreeteriaView = null;
    target.bonusesForReviewView = null;

    // Removing the listeners stops the buttons from calling into the widget after unbind.
    reviewClickView.setOnClickListener(null);
    reviewClickView = null;
    questionClickView.setOnClickListener(null);
    questionClickView = null;
  }
}
