/*
 * Calls a presenter makes on a reviews or questions page: delivering loaded items with a flag for
 * the last page, asking for login, redrawing changed items, showing a server popup, error or
 * message, and filling one item's comments or a block's data, with an ErrorCallback the page
 * supplies.
 */
package contract;

import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsInnerModel;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;

import app.error.ErrorCallback;

import java.util.ArrayList;

/**
 * The reviews/questions page (ProductReviewsPage) as its presenter drives it.
 */
public interface ReviewsPageView {

    void onItemsLoaded(ArrayList<ReviewsAndQuestionsModel> loadedItems, boolean isLastPage);

    void showAuthRequiredDialog();

    void notifyItemsChanged();

    void showError(PopupResponse.ErrorResponse response);

    void showSuccessPopup(PopupResponse.PopupContent content);

    void showMessage(String message);

    void setComments(ReviewsAndQuestionsModel model, ReviewsAndQuestionsInnerModel comments);

    void setBlockData(ReviewsAndQuestionsInnerModel model);

    ErrorCallback getResponseCallback();
}
