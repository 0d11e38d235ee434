package transactions.history

import allo.ua.data.models.allo_cyratec.TelsaRoTransactionsResponse
import allo.ua.data.models.allo_cyratec.TransactionsInfoModel
import allo.ua.data.models.common.WrapperModel
import app.telsaro.api.TelsaRoRepository
import app.event.GenericEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import app.logging.Logger
import app.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Calls are ignored while a request is running, or once allLoaded is set unless they restart from page 1.
 */
class TransactionsViewModel : BaseViewModel() {

    private var allLoaded: Boolean = false
    private val repository = TelsaRoRepository
    val itemsLiveData = GenericEventLiveData<List<WrapperModel<TransactionsInfoModel>>>()
    val emptyLiveData = GenericEventLiveData<Boolean>()
    val eventsLiveData = ProgressLiveData()

    private var page = 1
    private var loadedPage = 1
    private var itemsPerPage = 12
    private val loading = AtomicBoolean(false)

    override fun onReset() {
        // Reads the same "items_count" key the fragment writes, defaulting to 12.
        itemsPerPage = arguments?.getInt("items_count") ?: 12
    }

    fun loadTransactions(integer: Int? = null) {
        if (loading.get() || allLoaded && integer == null) return

        // Any non-null value restarts from page 1, even after the last page; the value itself is unused.
        if (integer != null) {
            page = 1
            loadedPage = 1
        }

        loading.set(true)
        val requestedPage = page
        var pageReceived = false

        val disposable = repository.getTelsaRoTransactions(page, itemsPerPage, this)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { if (loadedPage > 1) eventsLiveData.postProgress(ProgressState(true)) }
            .doFinally {
                if (loadedPage > 1) eventsLiveData.postProgress(ProgressState())
                // after a received page the next request asks for the following page
                if (pageReceived) loadedPage = ++page
                loading.set(false)
            }
            .map {
                pageReceived = true
                mapResponse(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { consumeResult(it, requestedPage) },
                { consumeError(it) }
            )

        disposables.add(disposable)
    }

    //<editor-fold desc="Results">
    private fun mapResponse(result: TelsaRoTransactionsResponse): Pair<List<WrapperModel<TransactionsInfoModel>>, Boolean> {
        when {
            // An error text is toasted, but the items are still mapped and delivered.
            result.error.isNullOrBlank().not() -> showError(result.error)
        }

        return Pair(result.transactionsInfo.map { WrapperModel(it) }, result.isAllLoaded)
    }

    private fun consumeResult(result: Pair<List<WrapperModel<TransactionsInfoModel>>, Boolean>, requestedPage: Int) {
        if (result.first.isEmpty()) {
            allLoaded = true
            // The empty state is posted only for the first page, using the page this request
            // asked for.
            if (requestedPage == 1) emptyLiveData.postGeneric(true)
        }
        // The server flag overrides the value set above, so an empty page without isAllLoaded
        // still allows further loads.
        this.allLoaded = result.second

        itemsLiveData.postGeneric(result.first)
    }

    private fun consumeError(e: Throwable) {
        Logger.logThrowable(e)
        showError(e.message ?: "Fetching transaction list error")

        // An empty list is posted, so the fragment still receives an items event after a failure.
        itemsLiveData.postGeneric(ArrayList())
    }
    //</editor-fold>

    private fun showError(errorMsg: String) {
        showToast(errorMsg)
    }
}
