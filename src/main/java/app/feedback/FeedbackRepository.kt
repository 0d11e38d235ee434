/*
 * Declares reading, clearing and saving of cached feedback types; reading is synchronous, while
 * clearing and saving return Completable.
 */
package app.feedback

import allo.ua.data.models.FeedbackTypesResponse
import io.reactivex.rxjava3.core.Completable

interface FeedbackRepository {
    fun getFeedbackTypes(): FeedbackTypesResponse
    fun clearFeedbackTypes(): Completable
    fun saveFeedbackTypes(model: FeedbackTypesResponse): Completable
}
