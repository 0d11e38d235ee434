/*
 * Serves review likes as a process-wide singleton backed by one DAO taken from the application
 * database when the object is first used. Inserts return the DAO's Completable, so nothing is
 * written until the caller subscribes. Delete, hasLike, observeLikes and clearAll call the DAO
 * directly and return its results as they are.
 */
package app.data.review

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.ReviewLikeModel
import androidx.lifecycle.LiveData
import app.repository2.ReviewLikeDao
import io.reactivex.rxjava3.core.Completable

object ReviewLikeRepositoryImpl : ReviewLikeRepository {

    /**
     * Resolved once, when the object initializes, so every caller shares this DAO for the life of
     * the process.
     */
    private var dao: ReviewLikeDao =
        AlloDatabase.getDatabase(AlloApplication.getInstance()).reviewLikeDao()

    override fun insertLike(reviewId: Int, userId: Int): Completable {
        return dao.insert(ReviewLikeModel(0, reviewId, userId))
    }

    override fun delete(reviewId: Int, userId: Int) {
        dao.setLike(reviewId, userId)
    }

    override fun hasLike(reviewId: Int, userId: Int): Boolean {
        // Loads every stored like and scans them in memory; parentItemId is matched to the review
        // and childItemId to the user.
        return dao.getAll().any { it.parentItemId == reviewId && it.childItemId == userId }
    }

    fun observeLikes(): LiveData<List<ReviewLikeModel>> {
        return dao.observeAll()
    }

    fun clearAll() {
        dao.clear()
    }
}
