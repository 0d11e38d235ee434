/*
 * Loads balance-related data from TelsaRoRepository with RxJava and hands the results to the UI.
 * loadInfo publishes the info response through InfoSuccessHandler to a shared state holder.
 * loadInformer fetches a message for a given code and publishes it, paired with the caller's
 * balance type, through the stream returned by getBalanceInformer. Both calls run the request on
 * the computation scheduler and deliver results on the main thread, and the handler objects log
 * any failure.
 */
package app.balance

import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse
import allo.ua.data.models.allo_cyratec.BalanceType
import app.telsaro.api.TelsaRoRepository
import app.event.GenericEventLiveData
import app.logging.Logger
import app.shop.CityShopState
import app.viewmodel.BaseViewModel
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class BalanceViewModel : BaseViewModel() {

    private val repository = TelsaRoRepository

    /**
     * Carries the informer message together with the balance type given to loadInformer, so
     * observers know which balance the message belongs to.
     */
    private val balanceInformer: GenericEventLiveData<Pair<String, BalanceType>> = GenericEventLiveData()

    private val errorMessages: GenericEventLiveData<String> = GenericEventLiveData()

    fun getErrorMessages(): GenericEventLiveData<String> = errorMessages

    /**
     * The loaded info is published to CityShopState.cyratecInfoLiveData, not to this view model.
     * Failures are only logged, and no progress indicator is shown.
     */
    fun loadInfo() {
        // The handlers are singleton objects passed by reference, so they hold no reference to
        // this view model.
        disposables.add(repository
            .getTelsaRoInfo(responseCallback = this)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                InfoSuccessHandler::onInfoLoaded,
                InfoErrorHandler::invoke
            ))
    }

    fun loadInformer(
        informerCode: String,
        balanceType: BalanceType
    ) {
        // Progress is shown on subscription and hidden by doFinally, which fires after success,
        // error or disposal alike.
        disposables.add(repository
            .getInformerMessage(
                informerCode = informerCode,
                responseCallback = this
            )
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (
                        response.error.isNullOrBlank()
                            .not()
                    ) {

                        // A non-blank error takes precedence over the message. An error of null,
                        // "" or "  " counts as blank, so the informer message is posted instead.
                        showToast(response.error)

                    } else {

                        balanceInformer.postGeneric(
                            Pair(
                                response.informerMessage,
                                balanceType
                            )
                        )
                    }

                },
                MessageErrorHandler::invoke
            ))
    }

    object InfoSuccessHandler {
        fun onInfoLoaded(
            response: TelsaRoInfoResponse
        ) {
            CityShopState.cyratecInfoLiveData.postValue(response)
        }
    }

    object InfoErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.logThrowable(error)
        }
    }

    object MessageErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.logThrowable(error)
        }
    }

    fun getBalanceInformer(): GenericEventLiveData<Pair<String, BalanceType>> {
        return balanceInformer
    }
}
