package app.feedback

import allo.ua.data.models.FeedbackTypesResponse
import pd.b_2

/**
 * Implemented as a singleton backed by the Room feedback-types cache.
 */
interface FeedbackRepository {
    fun getFeedbackTypes(): FeedbackTypesResponse
    fun observeFeedbackTypes(): b_2
    fun sendFeedback(model: FeedbackTypesResponse): b_2
}
