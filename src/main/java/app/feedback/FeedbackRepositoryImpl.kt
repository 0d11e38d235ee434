/*
 * Implements the feedback types repository as a singleton that hands every call to the
 * FeedbackTypesCache DAO of the app database. The DAO is fetched once, when the object is first
 * used, and that needs AlloApplication.getInstance() to be ready by then.
 */
package app.feedback

import allo.ua.AlloApplication
import allo.ua.data.models.FeedbackTypesResponse
import allo.ua.data.room.db.AlloDatabase
import app.repository2.FeedbackTypesCache
import io.reactivex.rxjava3.core.Completable

object FeedbackRepositoryImpl : FeedbackRepository {
    private val feedbackDao: FeedbackTypesCache = AlloDatabase.getDatabase(AlloApplication.getInstance()).feedbackTypesCache()

    /**
     * Returns the DAO result directly on the calling thread.
     */
    override fun getFeedbackTypes(): FeedbackTypesResponse = feedbackDao.get()

    override fun clearFeedbackTypes(): Completable = feedbackDao.clear()

    override fun saveFeedbackTypes(model: FeedbackTypesResponse): Completable = feedbackDao.save(model)
}
