/*
 * Loads a product's rating categories and tooltip text, submits a review and checks a review form,
 * reporting each outcome to the UI through one-shot event LiveData. loadRatings fetches on the io
 * scheduler and maps the response with FeedbackMapper there. It then posts the text and the
 * filtered ratings on the main thread. sendReview shows progress while the request runs, then
 * posts either a success event or the server's error list, and turns transport failures into a
 * toast. validateForm makes no request and fires one event per invalid field, or a single valid
 * event. Both request chains are added to disposables, which BaseViewModel supplies.
 */
package feedback

import allo.ua.data.api.ApiManager
import allo.ua.data.models.review_and_questions.PopupResponse
import allo.ua.data.models.reviews.FeedbackBlockResponse
import allo.ua.data.models.reviews.RatingsDetail
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.GenericEventLiveData
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class FeedbackViewModel : BaseViewModel() {

    private val successState = GenericEventLiveData<Boolean>()
    private val errorsState = GenericEventLiveData<List<PopupResponse.ErrorResponse>>()
    private val textErrorState = GenericEventLiveData<Boolean>()
    private val ratingErrorState = GenericEventLiveData<Boolean>()
    private val formValidState = GenericEventLiveData<Boolean>()
    private val errorMessageState = GenericEventLiveData<String>()
    /**
     * Unlike the event states, this is plain LiveData, so it keeps the last ratings list for
     * observers that attach later; outside code reads it only through ratingsDetailsLive.
     */
    private val ratingsDetails = MutableLiveData<List<RatingsDetail>>()

    val ratingsDetailsLive: LiveData<List<RatingsDetail>>
        get() = ratingsDetails

    fun getErrorMessageState(): GenericEventLiveData<String> = errorMessageState

    fun loadRatings(productId: Int) {
        disposables.add(
            ApiManager.getInstance()
                .getFeedbackBlock(productId, this)
                .subscribeOn(Schedulers.io())
                .map { FeedbackMapper.invoke(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (message, details) ->
                        getErrorMessageState().postGeneric(message)
                        // A null or empty list leaves the previously set ratings in place instead
                        // of clearing them.
                        if (!details.isNullOrEmpty()) {
                            ratingsDetails.setValue(details)
                        }
                    },
                    {
                        // A failed load still posts an empty message, so message observers get an
                        // event on error as well as on success.
                        getErrorMessageState().postGeneric("")
                    }
                )
        )
    }

    fun getSuccessState(): GenericEventLiveData<Boolean> = successState
    fun getErrorsState(): GenericEventLiveData<List<PopupResponse.ErrorResponse>> = errorsState
    fun getTextErrorState(): GenericEventLiveData<Boolean> = textErrorState
    fun getRatingErrorState(): GenericEventLiveData<Boolean> = ratingErrorState
    fun getFormValidState(): GenericEventLiveData<Boolean> = formValidState

    /**
     * Returns the tooltip text paired with the ratings that may be shown. A rating counts only
     * when canShow is exactly true (null is dropped) and its ratingId is not 1, so ids 1, 2 and 3,
     * all showable, yield 2 and 3. A missing result yields an empty text and a null list.
     */
    private object FeedbackMapper : (FeedbackBlockResponse) -> Pair<String, List<RatingsDetail>?> {
        override fun invoke(value: FeedbackBlockResponse): Pair<String, List<RatingsDetail>?> {
            // Error code 7003 leaves the tooltip text empty
            return (
                if (value.errorCode != 7003) value.result?.feedbackBlock?.bonuses?.tooltipText.orEmpty()
                else ""
            ) to value.result?.feedbackBlock?.usersRatingBlock?.ratingsDetail?.filter { it.canShow == true && it.ratingId != 1 }?.toList()
        }
    }

    fun sendReview(
        productId: Int,
        ratings: Map<Int, Int>,
        allowReceiveNews: Boolean,
        detail: String,
        advancePros: String?,
        advanceCons: String?,
        advanceComment: String?,
        images: List<String>?
    ) {
        disposables.add(
            ApiManager.getInstance()
                .addReview(
                    productId, ratings, allowReceiveNews,
                    detail, advancePros, advanceCons, advanceComment, images, this
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressMessage() }
                .doFinally { hideProgressMessage() }
                .subscribe(
                    {
                        val data = it.result
                        // Success needs both the isSuccess flag and a non-null dataSuccess. If
                        // that fails and dataErrors is null too, no event is posted at all.
                        if (it.isSuccess && data?.dataSuccess != null) {
                            getSuccessState().postGeneric(true)
                        } else if (data?.dataErrors != null) {
                            getErrorsState().postGeneric(data.dataErrors)
                        }
                    },
                    {
                        // Falls back to the throwable's toString when it has no message.
                        showToast(it.message ?: it.toString())
                    }
                )
        )
    }

    fun validateForm(reviewText: String?, rating: Float) {
        val isTextInvalid = reviewText.isNullOrBlank()
        // Written as a negated comparison, so a NaN rating also counts as invalid, because every
        // comparison with NaN is false.
        val isRatingInvalid = !(rating > 0f)

        // Error events carry false. Both field errors can fire from one call, and the valid event
        // fires only when neither does.
        if (isTextInvalid) getTextErrorState().postGeneric(false)
        if (isRatingInvalid) getRatingErrorState().postGeneric(false)
        if (!isTextInvalid && !isRatingInvalid) getFormValidState().postGeneric(true)
    }

    companion object
}
