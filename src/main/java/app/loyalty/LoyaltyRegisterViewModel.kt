/*
 * Sends client details to the loyalty registration call and publishes the response through
 * LiveData. The request subscribes on the IO scheduler and shows a progress message from
 * subscription until it terminates. The response is set on the main thread, while errors are only
 * logged.
 */
package app.loyalty

import allo.ua.data.models.allo_cyratec.ClientInfoModel
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterResponse
import androidx.lifecycle.MutableLiveData
import app.telsaro.api.TelsaRoRepository
import app.viewmodel.BaseViewModel
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class LoyaltyRegisterViewModel : BaseViewModel() {
    private val repository = TelsaRoRepository
    /**
     * Null until a response arrives; an error leaves the previous value in place.
     */
    private val registerResult = MutableLiveData<LoyaltyRegisterResponse?>(null)
    fun getRegisterResult() = registerResult

    fun registerClient(clientInfoModel: ClientInfoModel) {
        disposables.add(repository.registerLoyalty(clientInfoModel, this)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ registerResult.value = it }) { Timber.e(it) }
        )
    }

    override fun onCleared() {
        // Disposes a pending request so no response is set after clearing.
        disposables.clear()
        super.onCleared()
    }
}
