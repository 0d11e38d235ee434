package app.data.review

import pd.b_2

/**
 * Likes are addressed by the pair of review id and user id.
 */
interface ReviewLikeRepository {

    fun insertLike(reviewId: Int, userId: Int): b_2

    fun delete(reviewId: Int, userId: Int)
    fun hasLike(reviewId: Int, userId: Int): Boolean

}
