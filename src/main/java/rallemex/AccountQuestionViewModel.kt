/*
 * Holds the state of one question and its paged answers, and sends votes for it. loadQuestion
 * turns the QuestionItem into an Item, publishes it as the state and fetches the first answer page
 * when the question has answers. loadAnswers appends each page through applyState, which replaces
 * state and republishes it on answersSignal. vote reports results only through voteLiveData and
 * leaves state unchanged. Every RxJava subscription is added to disposables.
 */
package rallemex

import allo.ua.data.api.ApiManager
import allo.ua.data.models.review_and_questions.Item
import allo.ua.ui.reviews_questions_new.account_questions.QuestionItem
import allo.ua.utils.LogUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.GenericEventLiveData
import ui.reviews.CommentsResponse
import ui.reviews.ReviewLikeData
import ui.reviews.ReviewListWrapperModel
import app.viewmodel.BaseViewModel
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AccountQuestionViewModel : BaseViewModel() {

    val answersSignal: GenericEventLiveData<ReviewListWrapperModel> =
        GenericEventLiveData<ReviewListWrapperModel>()
    /**
     * Kept private so only this view model sets vote results; the fragment reads them through
     * voteLiveData.
     */
    private val voteUpdates = MutableLiveData<ReviewLikeData>()
    val voteLiveData: LiveData<ReviewLikeData> = voteUpdates

    private val errorSignal = GenericEventLiveData<Pair<Int, String>>()

    /**
     * Guards loadAnswers so only one answers request runs at a time; it is set before subscribing
     * and cleared in doFinally.
     */
    private var isLoading = false
    /**
     * Number of answers asked for per request; it also caps readMoreCount.
     */
    val pageSize = 3

    private var isVoting = false
    /**
     * The last model published on answersSignal, kept so the fragment can redraw after a vote.
     */
    var state = ReviewListWrapperModel()
        private set
    /**
     * Set from the question's product entity id; it is sent as the first argument of
     * getQuestionAnswers and used by the fragment to open the product card.
     */
    var page = 0
        private set

    fun vote(type: String, like: Boolean, item: Int, childItem: Int) {
        // Results are observed on the main thread, which the direct voteUpdates.value assignment
        // needs; a null response is ignored and a failed one is only logged.
        ApiManager.getInstance()
            .addVote(type, like, item, childItem, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response != null) {
                    if (response.isSuccess()) {
                        val newCount: Int = response.result.dataSuccess.numberUsefulMarks
                        val liked: Boolean = response.result.dataSuccess.liked
                        // item and childItem are echoed back so the fragment can key LikesCache by
                        // the same pair it voted on.
                        voteUpdates.value = ReviewLikeData(item, childItem, newCount, liked)
                    } else {
                        LogUtil.logMessage("addVoteProduct failed: ws/reviewQuestion/addVote")
                    }
                }
            }, { error -> LogUtil.logMessage(error.message) })
            .let { disposables.add(it) }
    }

    fun loadAnswers(itemId: Int, answersCount: Int, pageNumber: Int) {
        // A call made while a request is running is dropped, not queued.
        if (!isLoading && !isVoting) {
            isLoading = true
            ApiManager.getInstance()
                .getQuestionAnswers(
                    page,
                    itemId,
                    pageNumber,
                    pageSize,
                    this
                )
                .doOnSubscribe { updateExpanded(itemId, true) }
                .doFinally {
                    // This runs on success, error or disposal, so the loader flag and isLoading
                    // are always reset, even when the response has no answers.
                    updateExpanded(itemId, false)
                    isLoading = false
                }
                .subscribe({ response: CommentsResponse? ->
                    response?.result?.answersBlock?.items?.let { answers ->
                        // answers still left to load after this page, capped at one page
                        val readMoreCount =
                            minOf(pageSize, answersCount - ((pageNumber - 1) * pageSize + answers.size))
                        // Example with answersCount 8 and pageSize 3: page 2 returning 3 answers
                        // gives 8 - 6 = 2, so the button shows 2; page 3 returning 2 gives 0, and
                        // the button is hidden.
                        val showReadMore = readMoreCount > 0

                        // New answers are appended, tagged with the question id, and the next page
                        // number is stored as pageNumber + 1.
                        applyState { old ->
                            old.copy(
                                isLoaderComments = false,
                                readMoreCount = readMoreCount,
                                readMoreButtonVisible = showReadMore,
                                comments = old.comments.plus(answers.map { it.copy(answeredCommentId = itemId) }),
                                commentsExpanded = true,
                                commentsPaginationPage = pageNumber.plus(1)
                            )
                        }
                    }
                }, { e ->
                    Timber.d(
                        "Failed " +
                                "ws/reviewQuestion/getAnswers, e: $e"
                    )
                })
                .let { disposables.add(it) }
        }
    }

    fun loadQuestion(question: QuestionItem) {
        // filterNotNull drops null entries from the nullable lists while a null list stays null.
        val item = Item(
            answersCount = question.answersCount,
            author = question.author,
            commentsCount = question.commentsCount,
            configurableAttributes = question.configurableAttributes?.filterNotNull(),
            date = question.date,
            expertAnswers = question.expertAnswers?.filterNotNull(),
            expertComments = question.expertComments?.filterNotNull(),
            gallery = question.gallery?.filterNotNull(),
            isRecommend = question.isRecommend,
            itemId = question.itemId,
            numberUsefulMarks = question.numberUsefulMarks,
            likedByExpert = question.likedByExpert,
            ratings = question.ratings,
            text = question.text,
            type = question.type,
            wasBoughtInAllo = question.wasBoughtInAllo,
            whenWasBought = question.whenWasBought,
            isFirst = question.isFirst,
            buyDate = question.buyDate,
            advantages = question.advantages,
            flaws = question.flaws,
        )
        val model = ReviewListWrapperModel(item)
        answersSignal.postGeneric(model)
        state = model
        page = question.product.entityId
        // This parses as (answersCount ?: 0) > 0, so a missing or zero count skips loading;
        // otherwise page 1 is requested.
        if (state.model?.answersCount?: 0 > 0){
            loadAnswers((state.model?.itemId ?: 0), (state.model?.answersCount ?: 0), 1)
        }
    }

    private fun updateExpanded(itemId: Int, isLoading: Boolean) = applyState {
        // An unchanged model is returned as it is, but applyState still republishes it.
        if (it.isLoaderComments == isLoading) it else it.copy(isLoaderComments = isLoading)
    }

    /**
     * All state changes pass through here, so state always equals the last value posted to
     * answersSignal.
     */
    private fun applyState(transform: (ReviewListWrapperModel) -> ReviewListWrapperModel) {
        val newState = transform(state)
        state = newState
        answersSignal.postGeneric(newState)
    }

}
