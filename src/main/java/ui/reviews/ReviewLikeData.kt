/*
 * Pairs a parent and a child item id with a like count and a liked flag.
 */
package ui.reviews

data class ReviewLikeData(
    val parentItemId: Int,
    val childItemId: Int,
    val likesAmount: Int,
    val isLiked: Boolean
)
