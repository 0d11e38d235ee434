/*
 * Calls that fill a product's reviews-and-questions screen: progress and loading indicators, the
 * feedback block and whether it is visible, the list of tabs and one tab's items block, with an
 * ErrorCallback the screen supplies.
 */
package contract;

import allo.ua.data.models.review_and_questions.FeedbackBlockModel;
import allo.ua.data.models.review_and_questions.ReviewQuestionsTabBlock;
import allo.ua.data.models.review_and_questions.TabItemModel;

import app.error.ErrorCallback;

import java.util.List;

/**
 * The reviews-and-questions screen of a product (ProductReviewAndQuestionsFragment) as
 * ReviewsTabPresenter fills it.
 */
public interface ReviewsTabView {
    void showProgress();

    void hideProgress();

    void hideLoading();

    void showFeedback(FeedbackBlockModel feedbackBlockModel);

    void setFeedbackVisible(boolean isFeedBackExist);

    void setTabs(List<TabItemModel> items);

    void showItemsBlock(ReviewQuestionsTabBlock.ItemsBlock itemsBlock);

    ErrorCallback getResponseCallback();
}
