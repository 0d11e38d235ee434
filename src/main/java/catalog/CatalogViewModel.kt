/*
 * Exposes the catalog models to the UI and signals whether the catalog is empty. In init,
 * catalogData is wired to the repository's live data, so each emission replaces the list and posts
 * an emptiness event; a load then starts. loadCatalogResponse subscribes to loadCategoryTree and
 * getCatalog. If getCatalog fails, a toast shows the error and fetchCatalog reads the repository's
 * models only to post the emptiness event. Every subscription is added to disposables.
 */
package catalog

import allo.ua.data.room.model.CatalogModel
import androidx.lifecycle.MediatorLiveData
import app.event.GenericEventLiveData
import app.repository.CatalogRepository
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CatalogViewModel : BaseViewModel() {
    val emptyState = GenericEventLiveData<Boolean>()
    private val repository = CatalogRepository
    val catalogData: MediatorLiveData<List<CatalogModel>> = MediatorLiveData()

    init {
        catalogData.apply {
            val catalogLiveData = repository.getCatalogModelsLiveData()
            // Each emission both updates the list and posts true or false for an empty list, so an
            // empty result still reaches the empty-state observer.
            addSource(catalogLiveData) {
                value = it
                emptyState.postGeneric(it.isEmpty())
            }
        }
        loadCatalogResponse()
    }

    private fun fetchCatalog() {
        disposables.add(
            repository.getCatalogModels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { emptyState.postGeneric(it.isEmpty()) }
        )
    }

    fun loadCatalogResponse() {
        disposables.add(repository.loadCategoryTree(this).subscribe())
        disposables.add(
            repository.getCatalog(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { error ->
                    showToast(error.message ?: "Error getData")
                    // After a failed load, the repository's existing models still decide whether
                    // the empty state is shown.
                    fetchCatalog()
                })
        )
    }
}
