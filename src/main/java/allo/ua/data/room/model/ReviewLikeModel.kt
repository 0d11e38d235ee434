package allo.ua.data.room.model

/**
 * Row of review_like_table: a like given to a review (parentItemId) by a user (childItemId).
 */
data class ReviewLikeModel(
    var id: Int = 0,
    var parentItemId: Int = 0,
    var childItemId: Int = 0
)
