/*
 * Hands errorCallback on to ApiManager and returns the Single unscheduled, so the caller chooses
 * the threads and subscribes.
 */
package interactor;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;

import app.error.ErrorCallback;

import contract.ReviewSource;

import io.reactivex.rxjava3.core.Single;

/**
 * A seller's reviews from the server.
 */
public class ReviewsInteractor implements ReviewSource {
    @Override
    public Single<ResponseReviewAndQuestions> load(int partnerId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPartnerReviews(partnerId, errorCallback);
    }
}
