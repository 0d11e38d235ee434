/*
 * Implements RatingRepository by handing each call straight to the shared ApiManager instance.
 * Loading reviews and questions for a product goes to getPartnerReviews, and submitting a review
 * goes to addPartnerReview; in both, the caller's ErrorCallback is passed along and the resulting
 * Single is returned unchanged.
 */
package app.review.api;

import contract.RatingRepository;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewRequest;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

public class ReviewQuestionsApi implements RatingRepository {
    @Override
    public Single<ResponseReviewAndQuestions> fetchReviewsAndQuestions(int productId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPartnerReviews(productId, errorCallback);
    }

    @Override
    public Single<PopupResponse> submitReview(ReviewRequest request, ErrorCallback errorCallback) {
        return ApiManager.getInstance().addPartnerReview(request, errorCallback);
    }
}
