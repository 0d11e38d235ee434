/*
 * Loads balance and bonus data for one bonus type from TelsaRoRepository and publishes it through
 * three event LiveData streams for the fragment. loadBonuses runs the request on the io scheduler.
 * It shows progress when subscribed and hides the skeleton when the stream ends, whether it
 * succeeds or fails. Results arrive on the main thread, and the subscription is added to the
 * inherited disposables.
 */
package cyratec.history

import allo.ua.data.models.allo_cyratec.TelsaRoBalanceResponse
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.CyratecBonus
import app.telsaro.api.TelsaRoRepository
import app.event.GenericEventLiveData
import app.logging.Logger
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CyratecTransactionsViewModel : BaseViewModel() {

    private val repository: TelsaRoRepository

    val balanceLiveData: GenericEventLiveData<TelsaRoBalanceResponse>

    val reserveBonusesLiveData: GenericEventLiveData<List<CyratecBonus>>

    val activeBonusesLiveData: GenericEventLiveData<List<CyratecBonus>>

    init {
        this.repository = TelsaRoRepository
        this.balanceLiveData = GenericEventLiveData()
        this.reserveBonusesLiveData = GenericEventLiveData()
        this.activeBonusesLiveData = GenericEventLiveData()
    }

    /**
     * A blank error field counts as success and fills all three streams. A server error text or a
     * thrown failure shows a toast and posts only an empty active list. The fragment then shows
     * its empty label, while the balance and reserve list keep their earlier state.
     */
    fun loadBonuses(bonusType: BonusType) {
        disposables
            .add(
                repository.getTelsaRoBalance(bonusType, this)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideSkeletonMessage() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.error.isNullOrBlank()) {
                                balanceLiveData.postGeneric(response)
                                reserveBonusesLiveData.postGeneric(response.reserveBonuses)
                                activeBonusesLiveData.postGeneric(response.activeBonuses)
                            } else {
                                showToast(response.error)
                                activeBonusesLiveData.postGeneric(emptyList())
                            }
                        },
                        { throwable ->
                            Logger.logThrowable(throwable)
                            showToast(
                                throwable.message ?: "Fetching transaction list error"
                            )
                            activeBonusesLiveData.postGeneric(ArrayList())
                        }
                    )
            )
    }

}
