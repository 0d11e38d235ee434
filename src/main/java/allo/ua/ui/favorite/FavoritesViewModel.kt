/*
 * Loads the user's favorite products from the API, either as one full list or one page at a time,
 * and mirrors the locally stored favorites into favoritesList. Each load sets its own loading flag
 * to true on subscribe and to false in doFinally, then posts the products to its own event
 * LiveData. On error it posts an empty list and logs the exception, so observers receive a value
 * in both cases. state moves from INIT to PROCESS only through startProcessing, and no code here
 * moves it back.
 */
package allo.ua.ui.favorite

import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.data.room.model.FavoriteModel
import allo.ua.utils.LogUtil
import androidx.lifecycle.MediatorLiveData
import app.event.BooleanEventLiveData
import app.event.GenericEventLiveData
import app.favorites.FavoriteStoreDb
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel

/**
 * ViewModel для экрана «Обране»: полная загрузка списка избранных товаров
 * и постраничная подгрузка, а также список локально сохранённых избранных.
 */
class FavoritesViewModel : BaseViewModel() {

    /** Для главного списка */
    val allProducts = GenericEventLiveData<ArrayList<Product>>()

    /** Для пагинации */
    val pageProducts = GenericEventLiveData<ArrayList<Product>>()

    val cachedProducts = GenericEventLiveData<ArrayList<Product>>()

    /** Полная загрузка (одним списком). */
    val fullLoading = BooleanEventLiveData()

    /** Загрузка страницы при пагинации. */
    val pageLoading = BooleanEventLiveData()
    /**
     * Filled in init from the FavoriteStoreDb live query, so it follows database changes without
     * any load call.
     */
    val favoritesList = MediatorLiveData<List<FavoriteModel>>()

    private val favoritesSource = FavoriteStoreDb
    var state: LoadState = LoadState.INIT
        private set

    init {
        val data = favoritesSource.observeAllLive()
        // MediatorLiveData forwards source updates only while favoritesList itself has an active
        // observer.
        favoritesList.addSource(data) { list ->
            favoritesList.value = list
        }
    }

    /**
     * Загружает одну страницу для пагинации.
     */
    fun loadFavoritesPage(pageNumber: Int) {
        // The requested page number is the second argument. The third argument is null, and the
        // user and city ids come from AppPrefs at call time.
        disposables.add(
            ApiManager.getInstance()
                .getFavoritesList(
                    AppPrefs.getInstance().userId,
                    pageNumber,
                    null,
                    AppPrefs.getInstance().cityId,
                    this
                )
                .doOnSubscribe { pageLoading.postBoolean(true) }
                .doFinally { pageLoading.postBoolean(false) }
                .subscribe(
                    { response ->
                        pageProducts.postGeneric(response.products ?: ArrayList())
                    },
                    { e ->
                        pageProducts.postGeneric(ArrayList())
                        // The empty list is posted before logging, so a paging observer can end
                        // its load on failure as well.
                        LogUtil.logException(e)
                    }
                )
        )
    }

    /**
     * Один запрос с pageNumber = null — все «Обране».
     */
    fun loadAllFavorites() {
        // Passing null as the page number asks for all favorites in one request, and the result
        // goes to allProducts instead of pageProducts.
        disposables.add(
            ApiManager.getInstance()
                .getFavoritesList(
                    AppPrefs.getInstance().userId,
                    null,
                    null,
                    AppPrefs.getInstance().cityId,
                    this
                )
                .doOnSubscribe { fullLoading.postBoolean(true) }
                .doFinally { fullLoading.postBoolean(false) }
                .subscribe(
                    { response ->
                        allProducts.postGeneric(response.products ?: ArrayList())
                    },
                    { e ->
                        allProducts.postGeneric(ArrayList())
                        LogUtil.logException(e)
                    }
                )
        )
    }
    fun startProcessing() {
        // One-way switch; nothing in this class resets state to INIT.
        state = LoadState.PROCESS
    }
    enum class LoadState {
        INIT, PROCESS
    }



}
