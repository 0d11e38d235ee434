/*
 * Shows one rating criterion as its name, its mean score as text and the same score on a star bar,
 * and can switch into an input row. The constructor inflates the row, binds the fields through
 * ButterKnife and fills them from the criterion. makeEditable turns the bar into whole-star input,
 * and toRatingPair then reads back the criterion id with the chosen value.
 */
package allo.ua.ui.widget.feedbacks_and_questions.view;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.DetailEstimateBloc;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import badges.SellerType;

public class CriteriaItemView extends LinearLayout {

    @BindView(R.id.tv_name_criteria)
    protected TextView mNameCriteriaView;
    @BindView(R.id.rating_indicator_criteria)
    protected AppCompatRatingBar mIndicatorCriteriaView;
    @BindView(R.id.tv_estimate_indicator_criteria)
    protected TextView mCriteriaRatingView;

    DetailEstimateBloc.CriteriaItem criteriaItem;

    /**
     * Truncates the bar rating to whole stars and maps star n to the id of the n-th criteria
     * option. For example, 3.0 stars reads the option at index 2. Zero stars, or no option at that
     * position, returns 0.
     */
    public static int getSelectedOptionId(AppCompatRatingBar ratingBar, DetailEstimateBloc.CriteriaItem mRating) {
        int i = (int) ratingBar.getRating();
        if (i == 0) {
            return 0;
        } else {
            return hasOptionAt(i, mRating) ? mRating.getCriteriaOptionList().get(i - 1).getOptionsId() : 0;
        }
    }

    public CriteriaItemView(Context context, DetailEstimateBloc.CriteriaItem criteriaRatingItem) {
        super(context);
        View.inflate(getContext(), R.layout.item_criteria_view, this);
        ButterKnife.bind(this);
        criteriaItem = criteriaRatingItem;
        bindCriteria(criteriaItem);
    }

    private void bindCriteria(DetailEstimateBloc.CriteriaItem criteriaRatingItem) {
        mNameCriteriaView.setText(criteriaRatingItem.getRatingName());
        // The mean value drives both the numeric label and the bar.
        mCriteriaRatingView.setText(String.valueOf(criteriaRatingItem.getMeanValue()));
        mIndicatorCriteriaView.setRating(criteriaRatingItem.getMeanValue());
    }

    /**
     * True only when the criterion reports options, i is positive, the list reaches index i - 1,
     * and that entry is non-null.
     */
    private static boolean hasOptionAt(int i, DetailEstimateBloc.CriteriaItem criteriaRatingItem) {
        if (!criteriaRatingItem.isCreteriaOptionsExist()) {
            return false;
        }

        return i > 0 && criteriaRatingItem.getCriteriaOptionList().size() > i - 1 && criteriaRatingItem.getCriteriaOptionList().get(i - 1) != null;
    }

    /**
     * PRODUCT sellers report the selected option id, and every other seller type reports the whole
     * star count, so 4.0 stars gives 4.
     */
    public Pair<Integer, Integer> toRatingPair(SellerType sellerType) {
        return new Pair<>(
                criteriaItem.getRatingId(),
                sellerType == SellerType.PRODUCT ?
                        getSelectedOptionId(mIndicatorCriteriaView, criteriaItem) : (int) mIndicatorCriteriaView.getRating()
        );
    }

    /**
     * Hides the numeric mean and lets the bar take touches in steps of one star, so the rating
     * read back is a whole number.
     */
    public void makeEditable() {
        ViewUtil.hide(mCriteriaRatingView);
        mIndicatorCriteriaView.setIsIndicator(false);
        mIndicatorCriteriaView.setStepSize(1f);
    }


}
