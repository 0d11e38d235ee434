/*
 * Presenter that starts loading reviews for a request code as soon as it is built and routes the
 * response to the reviews view. A block with no reviews gets the empty-feedback display and any
 * other block the normal one, both from the block's feedback model. Breadcrumbs are shown whenever
 * the response has them, and load errors are only logged.
 */
package reviews;

import contract.ReviewsPresenter;
import contract.ReviewSource;
import contract.ReviewsView;

import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewAndQuestionBlock;
import allo.ua.utils.LogUtil;

import app.ui.base.BasePresenter;

public class ReviewResultHandler extends BasePresenter  implements ReviewsPresenter {

        private final ReviewSource reviewSource;
        private final ReviewsView listener;

        private final int requestCode;

        public ReviewResultHandler(ReviewSource reviewSource, ReviewsView listener, int requestCode) {
            this.reviewSource = reviewSource;
            this.listener = listener;
            this.requestCode = requestCode;

            subscribe();
        }


        private void handleReviews(ResponseReviewAndQuestions result) throws Exception {
            // Проверяем, что `result` не равен null
            if (result == null) {
                // Если `result` равен null, выходим из метода
                return;
            }

            ReviewAndQuestionBlock data = result.getData();
            // A null data block skips both feedback calls but still lets breadcrumbs through.
            if (data != null && data.getReviews().isEmpty()) {
                // Если `reviews` пустой
                listener.showEmptyFeedback(data.getFeedbackBlockModel());
            } else if (data != null) {
                // Если `reviews` содержит данные
                listener.showFeedback(data.getFeedbackBlockModel());
            }

            // Проверка на наличие breadcrumbsList
            if (result.hasBreadcrumbsList()) {
                listener.showBreadcrumbs(result.getBreadcrumbsList());
            }
        }

        private void subscribe() {
            // The subscription is tracked by the base presenter through addDisposable and starts
            // from the constructor, so callbacks may arrive right after construction.
            addDisposable(reviewSource.load(requestCode, listener.getResponseCallback())
                    .subscribe(this::handleReviews, LogUtil::logException)
            );
        }
}
