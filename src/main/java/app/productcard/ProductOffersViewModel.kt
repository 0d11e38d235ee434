/*
 * Loads a product's other offers into LiveData and sends favourite add or remove requests for
 * those offers. Work is subscribed on the io scheduler and observed on the main thread. Each
 * subscription goes into the inherited disposables. A favourite change is applied to the Product
 * first, then confirmed or undone through one-shot events that the screen observes.
 */
package app.productcard

import io.reactivex.rxjava3.schedulers.Schedulers
import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.utils.LogUtil
import androidx.lifecycle.MutableLiveData
import app.event.GenericEventLiveData
import app.prefs.AppPrefs
import app.schedulers.AndroidSchedulers
import sorting.ProductSort
import app.viewmodel.BaseViewModel

class ProductOffersViewModel : BaseViewModel() {
    /**
     * Starts as an empty list, so observers get a non-null value before the first load.
     */
    val offers: MutableLiveData<List<Product>> = MutableLiveData(ArrayList())
    val favouriteRollbacks: GenericEventLiveData<Product> = GenericEventLiveData()
    val favouriteUpdates: GenericEventLiveData<Product> = GenericEventLiveData()
    val favouriteAdded: GenericEventLiveData<Boolean> = GenericEventLiveData()

    /**
     * Each call fetches one page and replaces offers with it; pages are not appended, so page 2
     * hides page 1.
     */
    fun loadOffers(productId: Int, sort: ProductSort, page: Int = 1, limit: Int = 10) {
        disposables.add(
            ApiManager.getInstance().getProductOtherOffers(
                productId,
                sort,
                page,
                limit,
                this
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { productOffersResponse ->
                        productOffersResponse?.let {
                            // A failed response is only logged with its error, code and endpoint,
                            // and offers keeps its previous value.
                            if (it.success) {
                                // A success with null products also leaves offers unchanged.
                                it.result.products?.let { products ->
                                    offers.postValue(products)
                                }
                            } else {
                                LogUtil.logMessage(
                                    "${productOffersResponse.error}, " +
                                            "errorCode: ${productOffersResponse.errorCode}, " +
                                            "ws/product/otherOffers"
                                )
                            }
                        }
                    },
                    { error: Throwable ->
                        LogUtil.logMessage(error.message)
                    }
                )
        )
    }

    /**
     * The flag is set before the request so the UI can reflect it at once; favouriteRollbacks
     * tells observers to undo it if the server refuses or the call fails.
     */
    fun toggleFavourite(product: Product, isFavourite: Boolean) {
        val userId = AppPrefs.getInstance().getUserId()
        product.isFavourite = isFavourite

        val single =
            if (isFavourite) {
                ApiManager.getInstance().addToFavorites(
                    userId,
                    product.productId.toLong(),
                    this
                )
            } else {
                ApiManager.getInstance().removeFromFavorites(
                    userId,
                    product.productId.toLong(),
                    this
                )
            }

        disposables.add(single
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (!response.isSuccess) {
                    favouriteRollbacks.postGeneric(product)
                } else {
                    // A successful removal emits nothing; a successful addition emits both the
                    // product and a true flag.
                    if (isFavourite) {
                        favouriteUpdates.postGeneric(product)
                        favouriteAdded.postGeneric(true)
                    }
                }
            }, {
                LogUtil.logMessage(it.message)
                // An error is handled like a refused response: it is logged, then rolled back.
                favouriteRollbacks.postGeneric(product)
            })
        )
    }
}
