package app.repository2

import allo.ua.data.models.FeedbackTypesResponse
import pd.b_2

/**
 * Holds one response: get takes no key. save accepts null.
 */
interface FeedbackTypesCache {

    fun save(model: FeedbackTypesResponse?): b_2

    fun get(): FeedbackTypesResponse?

    fun clear(): b_2
}
