/*
 * Loads two kinds of data through TelsaRoRepository on the IO scheduler and delivers results on
 * the main thread: balance info goes to the shared CityShopState.cyratecInfoLiveData, and informer
 * text goes to informerMessages. Each subscription is added to the disposables container. A
 * response carrying an error becomes a toast instead of a posted value.
 */
package app.balance3

import allo.ua.data.models.allo_cyratec.BalanceType
import app.telsaro.api.TelsaRoRepository
import app.event.GenericEventLiveData
import app.shop.CityShopState
import app.viewmodel.BaseViewModel
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CyratecViewModel : BaseViewModel() {
    private val repository: TelsaRoRepository = TelsaRoRepository

    @Volatile
    private var loading: Boolean = false

    fun loadInfo() {
        if (loading) return

        loading = true

        disposables.add(
            repository.getTelsaRoInfo(this).subscribeOn(Schedulers.io())
                .doOnSubscribe { showSkeleton() }
                .doFinally {
                    loading = false
                    hideSkeletonMessage()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A response counts as failed when error has text or errorCode is 9004.
                        // Either way the error is toasted and nothing is posted, so observers keep
                        // the last value.
                        if (!it.error.isNullOrBlank() || it.errorCode == 9004) {
                            showToast(it.error)
                        } else {
                            CityShopState.cyratecInfoLiveData.postValue(it)
                        }
                    },
                    ::logError
                )
        )
    }

    private fun logError(t: Throwable) {
        Timber.e(t)
    }

    val informerMessages = GenericEventLiveData<Pair<String, BalanceType>>()

    /**
     * Unlike loadInfo, this method has no in-flight guard, so overlapping calls each run a request
     * and each post their own result.
     */
    fun loadInformerMessage(
        informerCode: String,
        balanceType: BalanceType
    ) {
        disposables.add(
            repository.getInformerMessage(informerCode, this).subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (!it.error.isNullOrBlank()) {
                            showToast(it.error)
                        } else {
                            // The caller's balanceType is paired with the returned text, so the
                            // observer knows which balance the message belongs to.
                            informerMessages.postGeneric(Pair(it.informerMessage, balanceType))
                        }
                    },
                    ::logInformerMessageError
                )
        )
    }

    private fun logInformerMessageError(t: Throwable) {
        Timber.e(t)
    }
}
