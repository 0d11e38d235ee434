/*
 * Declares review-like operations: an asynchronous insert, plus a synchronous delete and presence
 * check.
 */
package app.data.review

import io.reactivex.rxjava3.core.Completable

interface ReviewLikeRepository {

    fun insertLike(reviewId: Int, userId: Int): Completable

    fun delete(reviewId: Int, userId: Int)
    fun hasLike(reviewId: Int, userId: Int): Boolean

}
