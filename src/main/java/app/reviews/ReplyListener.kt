package app.reviews

import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel
import badges.LikeState

/** Votes on a reply row (ReplyVH). */
fun interface ReplyListener {
    fun onVote(position: Int, model: ReviewsAndQuestionsModel?, likeState: LikeState?)
}
