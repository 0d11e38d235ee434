/*
 * Pages through order bills from the repository and posts each page to observers. Each
 * loadNextPage call fetches the current page on the IO scheduler and posts its checks to bills.
 * The page number moves forward only after a page was processed, so a failed request is retried at
 * the same page. The loading flag blocks overlapping calls, and allLoaded blocks calls after the
 * last page.
 */
package app.orders3

import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.OrderBill
import app.event.GenericEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import app.logging.Logger
import app.orders.OrderRepository
import app.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class BillListViewModel : BaseViewModel() {
    val bills = GenericEventLiveData<List<WrapperModel<OrderBill>>>()
    val empty = GenericEventLiveData<Boolean>()
    val progress = ProgressLiveData()
    private val repository = OrderRepository
    private var page = 1
    private var pageSize = 20
    private var allLoaded = false
    private val loading = AtomicBoolean(false)

    fun loadNextPage() {
        if (loading.get())
            return
        if (allLoaded)
            return
        loading.set(true)
        var pageLoaded = false
        repository
            .getOrderBills(
                page = page,
                limit = pageSize,
                responseCallback = this,
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Only later pages show this indicator; the first load does not.
                if (page > 1) {
                    progress.postProgress(ProgressState(visible = true))
                }
            }
            .doFinally {
                if (page > 1) {
                    progress.postProgress(ProgressState())
                }
                // If page 1 succeeds, the next call asks for page 2. If that fails, pageLoaded
                // stays false and page 2 is asked for again.
                if (pageLoaded)
                    page++
                loading.set(false)
            }
            .map { result ->
                if (!result.error.isNullOrBlank()) {
                    // An error text in the response is shown, but the page is still processed
                    // below.
                    emitError(result.error)
                }
                allLoaded = result.result.isAllLoaded
                if (allLoaded) {
                    // empty fires only when the first page is also the last one and has no checks.
                    if (page == 1 && result.result.checks.isEmpty())
                        empty.postGeneric(true)
                }
                bills.postGeneric(result.result.checks.map { WrapperModel(it) })
                pageLoaded = true
                result
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                Logger.logThrowable(it)
                emitError(it.message ?: "Fetching transaction list error")
                // An empty list is posted so observers still get an update after a failure.
                bills.postGeneric(ArrayList())
            }).also { disposables.add(it) }
    }

    private fun emitError(error: String) = showToast(error)
}
