package criteria;

import allo.ua.data.models.review_and_questions.DetailEstimateBloc;
import allo.ua.ui.widget.feedbacks_and_questions.view.CriteriaItemView;
import allo.ua.ui.widget.feedbacks_and_questions.view.FeedbackQuestionsCustomView;

import androidx.appcompat.widget.AppCompatRatingBar;

import java.util.HashMap;
import java.util.Map;

import badges.SellerType;

/**
 * Builds the ratings of a review, rating id to value: the overall quality rating from the main
 * rating bar, then one entry for each criterion the user rated.
 */
public class CriteriaMapper {

    private final DetailEstimateBloc.CriteriaItem qualityItem;

    public CriteriaMapper(DetailEstimateBloc.CriteriaItem qualityItem) {
        this.qualityItem = qualityItem;
    }

    public Map<Integer, Integer> toCriteriaMap(FeedbackQuestionsCustomView criteriaView, AppCompatRatingBar ratingBar,
            SellerType type) {
        Map<Integer, Integer> result = new HashMap<>();
        result.put(qualityItem.getRatingId(), type == SellerType.PRODUCT
                ? CriteriaItemView.getSelectedOptionId(ratingBar, qualityItem) : (int) ratingBar.getRating());
        for (CriteriaItemView item : criteriaView.getAllCriteriaItemView()) {
            android.util.Pair<Integer, Integer> pair = item.toRatingPair(type);
            result.put(pair.first, pair.second);
        }
        return result;
    }
}
