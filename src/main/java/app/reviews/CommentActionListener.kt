package app.reviews

import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel
import badges.LikeState

/** Actions of the question and review holders (QuestionVH, CommentVH), handled by the screen. */
interface CommentActionListener {
    fun onVote(position: Int, model: ReviewsAndQuestionsModel?, likeState: LikeState?)
    fun onAddComment(authorName: String?, comment: String?, itemId: Int)
    fun onAuthRequest()
    fun onLoadComments(page: Int, model: ReviewsAndQuestionsModel?)
    fun onLoadMoreComments(page: Int, model: ReviewsAndQuestionsModel?)
    fun onYoutubeClick(url: String?)
}
