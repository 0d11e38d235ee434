package app.viewed

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import allo.ua.AlloApplication
import allo.ua.data.models.favorites.FavoritesResponse
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.ProductCardList
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.ViewedProduct
import androidx.lifecycle.LiveData
import app.error.ErrorCallback
import app.favorites2.FavoritesRepository
import app.prefs.AppPrefs
import app.repository2.ViewedProductDao
import extensions.retainProductsById
import viewed.ViewedProductsResponse.Item as ViewedProductItem
import viewed.ViewedProductsResponse

/**
 * Provides access to locally viewed products and keeps the database in sync with the remote API.
 *
 * Implemented interfaces: [ViewedProductRepo] defines data operations for this component.
 */
object ViewedProductRepoImpl : ViewedProductRepo {

    /**
     * This is resolved when the object is first used, so the application instance must already
     * exist.
     */
    private val dao: ViewedProductDao = AlloDatabase.getDatabase(AlloApplication.getInstance()).viewedProductDao()
    private val api = FavoritesRepository()

    /**
     * Stores the provided product model as a viewed entry.
     *
     * @param model Viewed product to store.
     */
    override fun addViewed(model: ViewedProduct) {
        // The insert starts here on the io scheduler; the caller gets no completion signal.
        dao.insert(model)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Adds or removes the product from the customer's remote favorites list based on its current flag.
     *
     * @param customerId Identifier of the customer whose favorites are updated.
     * @param product Product to add to or remove from favorites.
     * @param callback Callback invoked when an error occurs in this flow.
     * @return Observable emitting the favorites confirmation returned by the server.
     */
    override fun toggleFavorite(customerId: String, product: Product, callback: ErrorCallback)
            : Single<FavoritesResponse> {
        // isFavourite is read as the desired new state, so it must already be flipped before this
        // call.
        return if (product.isFavourite) api.addToFavorites(customerId, product.productId.toLong(), callback)
        else api.removeFromFavorites(customerId, product.productId.toLong(), callback)
    }

    /**
     * Retrieves the stored collection of recently viewed products from local persistence.
     *
     * @return Observable emitting the recently viewed items.
     */
    override fun getViewedProducts(): Single<List<ViewedProduct>> {
        return dao.getAllSingle()
    }

    /**
     * Observes the locally cached viewed-products dataset for live updates.
     *
     * @return Observable that emits the latest snapshot of viewed products.
     */
    fun observeViewedProducts(): LiveData<List<ViewedProduct>> = dao.observeAll()

    /**
     * Fetches recently viewed products from the server, synchronizes them locally, and returns the response.
     *
     * @param customerId Identifier of the customer whose viewed products are fetched.
     * @param callback Callback invoked when an error occurs in this flow.
     * @return Observable emitting the remote recently-viewed collection.
     */
    fun fetchViewedProducts(customerId: String, callback: ErrorCallback): Single<ViewedProductsResponse> {
        return api.getViewedProductsForCustomer(customerId, callback)
            .subscribeOn(Schedulers.io())
            .map { response ->
                syncRemoteViewed(customerId, response.items)
                // The response passes through unchanged; syncRemoteViewed starts its own chain and
                // is not awaited.
                response
            }
    }

    /**
     * Loads product cards for the eight most recently viewed products stored locally.
     *
     * @param callback Callback invoked when an error occurs in this flow.
     * @return Observable emitting product cards for the viewed items.
     */
    fun fetchViewedProductCards(callback: ErrorCallback): Single<ProductCardList> {
        val cityId = AppPrefs.getInstance().cityId
        val entries = LinkedHashMap<Int, Long>()
        // ids lives outside the chain because the last step needs it after the API call.
        val ids = LinkedHashMap<Int, Long>()

        return dao.getAllSingle()
            .subscribeOn(Schedulers.computation())
            .flatMap { list ->
                list.forEach { entry ->
                    entries[entry.productId.toInt()] = entry.viewedAt
                }
                Single.just(entries)
            }
            .flatMap { map ->
                // keep the newest entries by view time
                map.toList()
                    .sortedByDescending { it.second }
                    .take(8)
                    .forEach { pair -> ids[pair.first] = pair.second }
                Single.just(ids)
            }
            .flatMap {
                api.getViewedProducts(it, callback)
            }
            .flatMap { productCards ->
                val hasProducts = !productCards.getProduct().isNullOrEmpty()
                // A null or empty product list is passed on unfiltered.
                if (hasProducts) {
                    Single.just(productCards.retainProductsById(ids))
                } else {
                    Single.just(productCards)
                }
            }
    }

    /**
     * Rebuilds local rows from the remote list, keeping each stored viewedAt and stamping new ids
     * with the current time.
     */
    private fun syncRemoteViewed(customerId: String, list: List<ViewedProductItem>) {
        Single.just(list)
            .subscribeOn(Schedulers.computation())
            .map { items ->
                val result = mutableListOf<ViewedProduct>()
                val existing = mutableMapOf<Long, Long>()

                // dao.all is read synchronously inside the chain, on the Schedulers.computation() scheduler.
                dao.getAll().forEach { item ->
                    existing[item.productId] = item.viewedAt
                }

                items.forEach { item ->
                    val timestamp = existing[item.productId.toLong()] ?: System.currentTimeMillis()
                    result.add(ViewedProduct(item.productId, timestamp, customerId))
                }

                result

            }
            .flatMapCompletable { insertedList ->
                dao.insertAll(insertedList.toMutableList())
            }
                   .subscribe()
    }
}
