/*
 * Loads questions page by page from ApiManager, 20 per request, and publishes the results as
 * one-time events. isLoading prevents overlapping requests. Once the server reports everything
 * loaded, later calls return at once. Footer progress is posted only for pages after the first,
 * since the first page is covered by the adapter's placeholders.
 */
package rallemex

import allo.ua.data.api.ApiManager
import allo.ua.data.models.common.WrapperModel
import allo.ua.ui.reviews_questions_new.account_questions.QuestionItem
import app.event.GenericEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import app.logging.Logger
import app.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.schedulers.Schedulers

class RalleMexViewModel : BaseViewModel() {

    val questions = GenericEventLiveData<List<WrapperModel<QuestionItem>>>()
    val emptyState = GenericEventLiveData<Boolean>()
    val loadingState = ProgressLiveData()

    /**
     * Atomic because it is cleared from doFinally, which may run off the main thread.
     */
    private val isLoading = AtomicBoolean(false)
    /**
     * Holds the response's allLoaded flag; once true, loadNextPage stops requesting.
     */
    private var hasNextPage = false
    private var page = 1
    private var pageSize = 20

    fun loadNextPage() {
        // Skips while a request is in flight or after everything has been loaded.
        if (isLoading.get() || hasNextPage) {
            return
        }
        isLoading.set(true)
        disposables.add(
            ApiManager.getInstance()
                .getRalleMex(page, pageSize, this)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe {
                    // Only later pages show footer progress; page 1 relies on the placeholders.
                    if (page > 1) {
                        loadingState.postProgress(ProgressState(true))
                    }
                }
                // The page advances only on success; a failed page is asked for again by the next
                // load.
                .doOnSuccess { page++ }
                .doFinally {
                    // Runs on success and on error, so isLoading is always released.
                    onRequestFinished()
                }
                .map { response ->
                    if (!response.error.isNullOrBlank()) {
                        // The error text is shown, but mapping continues, so any questions in the
                        // same response are still published.
                        showErrorMessage(response.error)
                    }
                    val resultList = arrayListOf<WrapperModel<QuestionItem>>()
                    val result = response.result
                    result?.questions?.let { items ->
                        items.forEach { item ->
                            resultList.add(WrapperModel(item))
                        }
                    }
                    // counter defaults to 0, so a missing result leads to the empty state.
                    Triple(resultList, result?.allLoaded, result?.counter ?: 0)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (results, hasNext, count) ->
                        hasNextPage = hasNext == true
                        // A zero counter posts the empty state instead of a list.
                        if (count == 0) {
                            emptyState.postGeneric(true)
                        } else {
                            questions.postGeneric(results)
                        }
                    },
                    { t ->
                        Logger.logThrowable(t)
                        showErrorMessage(t.message ?: "Fetching account questions list error")
                        // An empty list is posted so the observer still gets an event after a
                        // failure.
                        questions.postGeneric(arrayListOf())
                    }
                )
        )
    }

    private fun onRequestFinished() {
        isLoading.set(false)
        // page has already been advanced by doOnSuccess, so after a successful first page it is 2
        // here and the hide-progress event is posted too.
        if (page > 1) {
            loadingState.postProgress(ProgressState())
        }
    }

    private fun showErrorMessage(message: String) {
        showToast(message)
    }
}
