package cache

import ui.reviews.ReviewLikeData

/**
 * Votes given in this session, keyed by (parent item id, item id): the server's count and liked
 * state of each voted review, question, answer or comment. An entry overrides what a list model
 * and the stored likes say, so a repeated vote replaces the earlier one.
 */
object LikesCache {
    val likes = HashMap<Pair<Int, Int>, ReviewLikeData>()
}
