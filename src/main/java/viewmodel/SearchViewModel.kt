/*
 * History comes from a repository LiveData that is observed forever once loadHistory runs, and
 * each emission is reposted as a one-off event. Adds and deletes are Rx subscriptions held in the
 * base class's disposables. Suggestion requests sit in their own CompositeDisposable, so
 * clearSuggestions drops pending replies without touching history work. Each reply is mapped to
 * the old suggestion model before posting.
 */
package viewmodel

import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.search.SuggestSearch
import allo.ua.data.models.search.SuggestSearchOld
import app.basket.mapping.SearchProductMapper
import allo.ua.data.room.model.SearchHistoryModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.event.GenericEventLiveData
import app.logging.Logger
import app.search.SearchHistoryFactory
import app.search2.SearchHistoryRepository
import app.search2.SearchHistoryRepositoryImpl
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Suggestions and search history for the toolbar search screens.
 */
class SearchViewModel : BaseViewModel() {

    private val historyRepository: SearchHistoryRepository = SearchHistoryRepositoryImpl()
    private val suggestionRequests = CompositeDisposable()

    val suggestions = GenericEventLiveData<SuggestSearchOld>()
    val history = GenericEventLiveData<List<SearchHistoryModel>>()

    private var historySource: LiveData<List<SearchHistoryModel>>? = null
    /**
     * A field, so onCleared can remove the very observer instance that was registered.
     */
    private val historyObserver = Observer<List<SearchHistoryModel>> { history.postGeneric(it) }

    fun loadHistory() {
        // Repeated calls register one observer on one source only.
        if (historySource == null) {
            historySource = historyRepository.getSearchHistory()
            historySource?.observeForever(historyObserver)
        }
    }

    fun clearHistory() {
        // Deletes one row per item in the last value seen. Before history has loaded or emitted,
        // nothing happens.
        historySource?.value?.forEach { removeHistoryItem(it) }
    }

    fun removeHistoryItem(model: SearchHistoryModel) {
        disposables.add(
            historyRepository.deleteSearchHistory(model)
                .subscribe({ }, { ex -> showToast(ex?.localizedMessage ?: "Error") })
        )
    }

    fun saveQuery(query: String) {
        // Blank or whitespace-only queries are never stored.
        if (query.isBlank()) return
        val searchHistoryModel = SearchHistoryFactory.creator.create()
        searchHistoryModel.query = query
        disposables.add(
            historyRepository.addSearchHistory(searchHistoryModel)
                .subscribe({ }, { ex -> showToast(ex?.localizedMessage ?: "Error") })
        )
    }

    fun clearSuggestions() {
        // clear disposes in-flight requests but leaves the container usable for later ones, unlike
        // dispose in onCleared.
        suggestionRequests.clear()
    }

    fun loadSuggestions(query: String) {
        // Earlier pending requests are kept, and a failure is only logged.
        suggestionRequests.add(
            ApiManager.getInstance().getSuggestSearch(query, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ suggestions.postGeneric(toOld(it)) }, { Logger.logThrowable(it) })
        )
    }

    /** The screens read the reply as products: categories carry their id and name only. */
    private fun toOld(search: SuggestSearch): SuggestSearchOld {
        val old = SuggestSearchOld()
        // A null query list stays null rather than becoming empty.
        old.setQuiries(search.query?.let { ArrayList(it) })
        old.setProducts(ArrayList(search.products.orEmpty().map { SearchProductMapper().toProduct(it) }))
        old.setSuggestCategories(ArrayList(search.categories.orEmpty().map {
            Product().apply { id = it.id.toInt(); name = it.name }
        }))
        return old
    }

    override fun onCleared() {
        // observeForever is not bound to a lifecycle, so without this removal the source would
        // keep the observer, and this view model, referenced.
        historySource?.removeObserver(historyObserver)
        suggestionRequests.dispose()
        super.onCleared()
    }
}
