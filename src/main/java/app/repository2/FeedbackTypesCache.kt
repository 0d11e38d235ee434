/*
 * Declares a cache for the feedback types response. save and clear return Completable, while get
 * takes no key and returns directly.
 */
package app.repository2

import allo.ua.data.models.FeedbackTypesResponse
import io.reactivex.rxjava3.core.Completable

interface FeedbackTypesCache {

    fun save(model: FeedbackTypesResponse?): Completable

    fun get(): FeedbackTypesResponse

    fun clear(): Completable
}
