package app.repository

import allo.ua.AlloApplication
import allo.ua.data.api.ApiManager
import allo.ua.data.models.menu.rightMenu.RightMenuItem
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.CatalogModel
import allo.ua.data.room.model.CatalogResponse
import androidx.lifecycle.LiveData
import app.database.DatabaseManager
import app.error.ErrorCallback
import app.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object CatalogRepository {

    // Stores a non-empty catalog in the local database and passes the response on
    object CatalogResponseHandler : (CatalogResponse) -> CatalogResponse {
        override fun invoke(catalog: CatalogResponse): CatalogResponse {
            val catalogList = catalog.result
            // An empty result skips the write, so the previously stored catalog is left untouched.
            if (!catalogList.isEmpty())
                // The write is not awaited. The response is returned whatever the write's outcome,
                // and a failed write only reaches the logger.
                catalogDao.saveAll(catalogList)
                    .subscribe({ doNothing() }, { ErrorLogger(it) })
            return catalog
        }

        /**
         * Sink for failures of the background catalog write; they never reach the caller of
         * getCatalog.
         */
        object ErrorLogger : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                Logger.logThrowable(error)
            }
        }

        private fun doNothing() {
        }
    }
    private val catalogDao =
        AlloDatabase.getDatabase(AlloApplication.getInstance()).catalogDao()

    fun getCatalog(errorCallback: ErrorCallback): Single<CatalogResponse> =
        ApiManager.getInstance()
            .getCatalog(errorCallback)
            .map(CatalogResponseHandler)

    /**
     * Loads the category tree into the local store, where product lists look their category up
     * (its name, the comparison of its products).
     */
    fun loadCategoryTree(errorCallback: ErrorCallback): Completable =
        ApiManager.getInstance()
            .getCategoryTree(errorCallback)
            .observeOn(Schedulers.io())
            .doOnSuccess { DatabaseManager.peekInstance().addCategories(it.result) }
            .ignoreElement()
            .onErrorComplete()

    fun getCatalogModelsLiveData(): LiveData<List<CatalogModel>> =
        catalogDao.observeAll()

    fun getCatalogModels(): Single<List<CatalogModel>> = catalogDao.getAllSingle()

    /** The older catalogue's menu item of that id, as its menu was last stored for the language. */
    fun getMenuItem(id: Int, language: String): RightMenuItem? =
        DatabaseManager.peekInstance().getRightMenuItem(id, language)

    fun clearCache() {
        DatabaseManager.peekInstance().clearRightMenuItems()
    }

}
