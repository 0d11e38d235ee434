package contract;

import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewRequest;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

/**
 * The seller-rating requests: the seller's reviews and a new review of the seller.
 */
public interface RatingRepository {

    Single<ResponseReviewAndQuestions> fetchReviewsAndQuestions(int productId, ErrorCallback errorCallback);

    Single<PopupResponse> submitReview(ReviewRequest request, ErrorCallback errorCallback);
}
