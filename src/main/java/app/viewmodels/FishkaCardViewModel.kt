/*
 * Logs in with a card number and password through ApiFacade. On success it stores the returned
 * token, saves the card number to the database and publishes it through addedCard; loading is true
 * while the call runs. Errors, whether reported in the response or thrown with a ResponseException
 * cause, are sent by numeric code to one of several observer fields. Those fields are filled only
 * when a screen subscribes to the matching Maybe getter, so subscriptions must come before addCard
 * for errors to reach the screen.
 */
package app.viewmodels

import allo.ua.data.models.exceptions.ResponseException
import allo.ua.ui.fishka.model.FishkaCardNum
import allo.ua.utils.LogUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.client.ApiFacade
import app.database.DatabaseManager
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import app.prefs.AppPrefs
import fishka.FishkaTokenResponse
import app.viewmodel.BaseViewModel

class FishkaCardViewModel : BaseViewModel() {
    private val repository: ApiFacade? = ApiFacade.getInstance()
    /**
     * Each read creates a new object whose subscribeActual stores the given observer, replacing
     * any earlier one, so only the latest observer is kept.
     */
    val secondTextObservable: Maybe<String>
        get() = object : Maybe<String>() {
            override fun subscribeActual(observer: MaybeObserver<in String>) {
                secondTextObserver = observer
            }
        }
    /**
     * Set only by subscribing to secondTextObservable. dispatchError dereferences it with !! for
     * code 8007, so that subscription must exist before such an error can arrive.
     */
    protected var secondTextObserver: MaybeObserver<in String>? = null

    val textObservable: Maybe<String>
        get() = object : Maybe<String>() {
            override fun subscribeActual(observer: MaybeObserver<in String>) {
                textObserver = observer
            }
        }
    protected var textObserver: MaybeObserver<in String>? = null
    protected var thirdTextObserver: MaybeObserver<in String>? = null
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val addedCardLiveData = MutableLiveData<String>()

    protected var intObserver: MaybeObserver<in Int>? = null

    val intObservable: Maybe<Int>
        get() = object : Maybe<Int>() {
            override fun subscribeActual(observer: MaybeObserver<in Int>) {
                intObserver = observer
            }
        }

    val addedCard: LiveData<String>
        get() = addedCardLiveData

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    /**
     * Each read creates a new LiveData and asks the repository to fill it, so callers must keep
     * the returned instance. With no repository, the empty LiveData is returned as is.
     */
    val cards: MutableLiveData<List<FishkaCardNum>>
        get() {
            val cards = MutableLiveData<List<FishkaCardNum>>()
            if (repository == null) return cards
            repository.loadFishkaCards(cards)
            return cards
        }

    /**
     * Loading is set when the call is subscribed and cleared in doFinally and again in the error
     * branch. The subscription goes into disposables so it is disposed together with the view
     * model.
     */
    fun addCard(cardNum: String, password: String, callback: ErrorCallback) {
        repository?.login(cardNum, password, callback)
            ?.doOnSubscribe { loadingLiveData.setValue(true) }
            ?.doFinally { loadingLiveData.value = false }
            ?.subscribe({ response: FishkaTokenResponse ->
                if (response.error != null) {
                    // A response carrying error text counts as a failure even though the call
                    // itself succeeded, so no token or card is saved.
                    dispatchError(null, response.error!!, response.errorCode)
                } else {
                    // The token is stored and the card saved before addedCard emits, so observers
                    // of addedCard can rely on both being present.
                    AppPrefs.getInstance().setFishkaToken(response.fishkaToken)
                    DatabaseManager.peekInstance().addFishkaCardNum(FishkaCardNum(cardNum))
                    addedCardLiveData.value = cardNum
                }
            }) {
                throwable: Throwable ->
                loadingLiveData.value = false
                // Only failures whose cause is a ResponseException are dispatched; any other
                // throwable is dropped after loading is cleared.
                val cause = throwable.cause
                if (cause is ResponseException) {
                    dispatchError(cause, cause.message!!, cause.intCode)
                }
            }?.let {
                disposables.add(
                    it
                )
            }
    }

    // Routes a server error code to the observer that handles it
    private fun dispatchError(throwable: Throwable?, message: String, errCode: Int) {
        // For example, code 8006 sends the message to textObserver, 8002 sends the code itself to
        // intObserver, and 8003 and 8004 are ignored. An unknown code such as 500 is only logged,
        // with a throwable that is null for response errors.
        when (errCode) {
            8001, 8006, 8008 ->
                textObserver?.onSuccess(message)

            8002 -> intObserver?.onSuccess(errCode)

            8003, 8004 -> {}

            8005 ->
                thirdTextObserver?.onSuccess(message)

            8007 -> {
                secondTextObserver!!.onSuccess(message)
            }

            else ->
                LogUtil.logThrowableWithTag(message, throwable)
        }
    }
}
