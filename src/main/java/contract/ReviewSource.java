/*
 * Loads the reviews of one seller by partner id as an RxJava Single, with an ErrorCallback passed
 * alongside.
 */
package contract;

import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

/**
 * The reviews of one seller.
 */
public interface ReviewSource {
    Single<ResponseReviewAndQuestions> load(int partnerId, ErrorCallback errorCallback);
}
