/*
 * Calls that fill a seller's reviews screen: the feedback block, or an empty variant built from
 * the same model, the breadcrumbs, and an ErrorCallback the screen supplies.
 */
package contract;

import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.data.models.review_and_questions.FeedbackBlockModel;

import app.error.ErrorCallback;

import java.util.List;

/**
 * A seller's reviews screen (AddReviewSellerFragment) as ReviewResultHandler fills it.
 */
public interface ReviewsView {
    void showFeedback(FeedbackBlockModel feedbackBlockModel);

    void showEmptyFeedback(FeedbackBlockModel feedbackBlockModel);

    void showBreadcrumbs(List<BreadcrumbsModel> breadcrumbs);

    ErrorCallback getResponseCallback();
}
