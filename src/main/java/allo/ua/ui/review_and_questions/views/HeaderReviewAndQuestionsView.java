/*
 * A header widget for a reviews-and-questions block. It inflates its own layout into itself and
 * binds the views. It shows the title, average rating, recommendation percentage, rating criteria
 * and a bonus notice taken from a FeedbackBlockModel, or an empty-state text instead. The review
 * and question buttons report a tab index to a listener. When no user id is stored, the buttons
 * first show the phone authorization dialog and report the tab only after a successful login.
 */
package allo.ua.ui.review_and_questions.views;

import kotlin.Unit;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.AverageBlock;
import allo.ua.data.models.review_and_questions.Bonuses;
import allo.ua.data.models.review_and_questions.FeedbackBlockModel;
import allo.ua.data.models.review_and_questions.UsersRatingBlock;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.widget.NotificationWithTooltipCustomView;
import allo.ua.ui.widget.feedbacks_and_questions.view.FeedbackQuestionsCustomView;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.auth2.AuthorizationDialog;

import badges.ScreenRoute;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

public class HeaderReviewAndQuestionsView extends FrameLayout {
    @BindView(R.id.text_header)
    protected TextView mHeaderTitle;
    @BindView(R.id.responses_view)
    protected View mRateView;
    @BindView(R.id.text_header_rate)
    protected TextView mTextUserRate;
    @BindView(R.id.total_rate)
    protected TextView mTotalRate;
    @BindView(R.id.rating_bar_all_rating_product)
    protected RatingBar mTotalRatingStars;
    @BindView(R.id.texr_review_counts)
    protected TextView mCountsReviewTextView;
    @BindView(R.id.text_user_rate)
    protected View mCircleProgressView;
    @BindView(R.id.progressBar)
    protected ProgressBar mCircleProgress;
    @BindView(R.id.text_user_rate_circle)
    protected TextView mCircleText;
    @BindView(R.id.btn_review)
    protected Button mButtonReview;
    @BindView(R.id.btn_question)
    protected Button mButtonQuestion;
    @BindView(R.id.empty_review)
    protected TextView mEmptyTextView;
    @BindView(R.id.criteria_questions_viw)
    protected FeedbackQuestionsCustomView mCreeteriaView;
    @BindView(R.id.bonuses_for_review_view)
    protected NotificationWithTooltipCustomView bonusesForReviewView;

    /**
     * Optional; every callback checks it for null, so clicks before setListener do nothing.
     */
    private OnTabClickListener listener;

    /**
     * In the empty state the user-rate text and rate block are hidden and the empty text is shown;
     * false reverses all three.
     */
    private void updateVisibility(boolean isEmptyState) {
        ViewUtil.setVisibleOrGone(!isEmptyState, mTextUserRate);
        ViewUtil.setVisibleOrGone(!isEmptyState, mRateView);
        ViewUtil.setVisibleOrGone(isEmptyState, mEmptyTextView);
    }

    /**
     * Position 0 is the review tab and 1 is the question tab, both for direct clicks and after a
     * login.
     */
    public interface OnTabClickListener {
        void onTabSelected(int position);
    }

    public HeaderReviewAndQuestionsView(Context context) {
        super(context);
        initViews();
    }

    public HeaderReviewAndQuestionsView(Context context, @androidx.annotation.Nullable
            AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout to this view, so ButterKnife.bind(this)
     * can find the child views.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_custom_review_and_questions, this);
        ButterKnife.bind(this);
    }

    /**
     * After the login dialog closes, the same tab index is sent as for a direct click, but only
     * when the login succeeded.
     */
    private Unit onTabDialogResult(View view, Boolean result) {
        if (result) {
            switch (view.getId()) {
                case R.id.btn_question:
                    if (listener != null) {
                        listener.onTabSelected(1);
                    }
                    break;
                case R.id.btn_review:
                    if (listener != null) {
                        listener.onTabSelected(0);
                    }
                    break;
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Sets only the title and switches to the empty state; the other views keep what they showed
     * before.
     */
    public void showEmptyState(FeedbackBlockModel data) {
        mHeaderTitle.setText(data.getTitle() + ":");
        updateVisibility(true);
    }

    /**
     * Each part shows only when its data is there. A null users-rating block leaves the rating,
     * circle and criteria views as they were, and null bonuses leave the bonus notice as it was.
     */
    public void bindData(FeedbackBlockModel data) {
        mHeaderTitle.setText(data.getTitle() + ":");
        UsersRatingBlock usersRatingBlock = data.getUsersRatingBlock();
        Bonuses bonuses = data.getBonuses();

        if (usersRatingBlock != null) {

            if (Utils.isNullOrEmpty(usersRatingBlock.getTitle())) {
                mTextUserRate.setVisibility(GONE);
            } else {
                mTextUserRate.setVisibility(VISIBLE);
                mTextUserRate.setText(String.format(getContext().getString(R.string.text_rate_products), usersRatingBlock.getTitle()));
            }
            if (usersRatingBlock.getAverageBlock() != null) {
                mRateView.setVisibility(VISIBLE);
                AverageBlock averageBlock = usersRatingBlock.getAverageBlock();
                // The US locale forces a dot separator; an average of 4.57 shows as "4.6", and the
                // stars get the unrounded value.
                mTotalRate.setText(String.format(Locale.US, "%.1f", averageBlock.getValueAsFloat()));
                mTotalRatingStars.setRating(averageBlock.getValueAsFloat());
                mCountsReviewTextView.setText(averageBlock.getCountReviewsLabel());
            } else {
                mRateView.setVisibility(GONE);
            }
            int recommendProgress = usersRatingBlock.getPercentRecommendsValue();
            // The recommendation circle appears only at 70 percent or more; 85 shows "85%" with
            // the bar at 85, while 69 hides the circle.
            if (recommendProgress >= 70) {
                mCircleProgressView.setVisibility(VISIBLE);
                mCircleProgress.setProgress(recommendProgress);
                String textProgress = recommendProgress + "%";
                mCircleText.setText(textProgress);
            } else {
                mCircleProgressView.setVisibility(GONE);
            }
            // Criteria are shown only when both the detail block and its list are present;
            // otherwise the view is hidden.
            if (usersRatingBlock.getDetailEstimateBloc() != null && usersRatingBlock.getDetailEstimateBloc().getRatingDetailList() != null) {
                mCreeteriaView.setVisibility(VISIBLE);
                mCreeteriaView.showCriteria(usersRatingBlock.getDetailEstimateBloc().getRatingDetailList());
            } else {
                mCreeteriaView.setVisibility(GONE);
            }
        }
        // The notice is made visible here but never hidden by this class.
        if (bonuses != null) {
            bonusesForReviewView.setText(bonuses.getLabel());
            bonusesForReviewView.setDescribedText(bonuses.getText());
            bonusesForReviewView.bindTooltip(bonuses.getTooltipText(), bonuses.getTooltipLink(), false);
            bonusesForReviewView.setVisibility(VISIBLE);
        }

    }

    /**
     * Has no ids of its own; the binding class attaches it to both buttons.
     */
    @OnClick
    protected void onButtonsClick(View view) {
        // With a stored user id, the tab is reported at once. Otherwise the login dialog is shown,
        // but only when the context is MainActivity; in any other context the click does nothing.
        if (Utils.hasUserId()) {
            switch (view.getId()) {
                case R.id.btn_question:
                    if (listener != null) {
                        listener.onTabSelected(1);
                    }
                    break;
                case R.id.btn_review:
                    if (listener != null) {
                        listener.onTabSelected(0);
                    }
                    break;
            }
        } else if (getContext() instanceof MainActivity) {
            FragmentTransaction ft = ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction();
            AuthorizationDialog.newPhoneDialog()
                    .setOnDismissListener(result -> onTabDialogResult(view, result)).
                    show(ft, "");
        }

    }

    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * For seller reviews the question button is made invisible but keeps its space, so the review
     * button stays where it is.
     */
    public void setPageRequest(ScreenRoute screenRoute) {
        if (screenRoute == ScreenRoute.REVIEW_SELLER) {
            mButtonQuestion.setVisibility(View.INVISIBLE);
        }
    }
}
