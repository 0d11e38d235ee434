/*
 * Saves a customer verification, then loads the cart, wishlist ids, viewed products and cyratec
 * info in parallel, and calls a listener once they have all finished or one has failed. Each
 * private helper wraps one request in an Observable that emits its single response and completes.
 * If the request fails, the helper shows a toast and then fails through its emitter.
 * completeVerification zips the four helpers, shows progress while they run and calls the listener
 * in both outcomes. Every inner request subscription is added to disposables.
 */
package app.verification

import allo.ua.AlloApplication
import allo.ua.data.api.ApiManager
import allo.ua.data.models.WishListIdModel
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification
import allo.ua.data.models.basket_cart.CartResponse
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.ViewedProduct
import allo.ua.utils.UserUtils
import app.telsaro.api.TelsaRoRepository
import app.cart.CartRepository
import app.schedulers.AndroidSchedulers
import app.shop.CityShopState
import app.viewmodel.BaseViewModel
import extensions.getErrorMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import viewed.ViewedProductsResponse

// Load cart, wishlist, viewed include recently products, allo-cyratec
// after successfully verified user
open class VerificationSyncPresenter : BaseViewModel() {

    /**
     * Emits the response whether or not it carries an error, but publishes only an error-free
     * response to cyratecInfoLiveData.
     */
    private fun cyratecInfoSingle(): Observable<TelsaRoInfoResponse> =

        Observable.create {

            disposables.add(TelsaRoRepository.getTelsaRoInfo(this)

                .subscribeOn(Schedulers.computation())

                .observeOn(AndroidSchedulers.mainThread())

                .onErrorResumeNext { error ->

                    showError(error)

                    // tryOnError is used instead of onError so that, if zip was already disposed
                    // because another source failed, this error is dropped rather than reported as
                    // undeliverable.
                    it.tryOnError(error)

                    // never emits; the failure reaches the zip through the emitter
                    Single.create {}

                }

                .subscribe { response ->

                    if (response.error == null) {

                        // Setting value directly needs the main thread, which the observeOn above
                        // guarantees.
                        CityShopState.cyratecInfoLiveData.value = response

                    }

                    // onNext followed by onComplete gives zip exactly one item from this source.
                    it.onNext(response)

                    it.onComplete()

                })

        }

    /**
     * Fetches the customer's viewed products and copies them into the local database before
     * emitting the server response unchanged.
     */
    private fun viewedProductsSingle(customerId: String): Observable<ViewedProductsResponse> =

        Observable.create {

            disposables.add(ApiManager.getInstance().getViewedProductsFromServer(customerId, null)

                .subscribeOn(Schedulers.computation())

                .map { response ->

                    val viewedProducts = response.items.map { item ->

                        ViewedProduct(item.productId, System.currentTimeMillis(), customerId)

                    }

                    // The insert runs fire-and-forget on the io scheduler, and its result or
                    // errors do not affect the emitted response. Each row is stamped with the
                    // current time and the customerId.
                    AlloDatabase.getDatabase(AlloApplication.getInstance())

                        .viewedProductDao().insertAll(viewedProducts)

                        .subscribeOn(Schedulers.io())

                        .subscribe()

                    response

                }

                .observeOn(AndroidSchedulers.mainThread())

                .onErrorResumeNext { error ->

                    showError(error)

                    it.tryOnError(error)

                    Single.create {}

                }

                .subscribe { response ->

                    it.onNext(response)

                    it.onComplete()

                })

        }

    /**
     * Unlike the other helpers, this one has no observeOn to the main thread before it emits to
     * zip.
     */
    private fun cartSingle(): Observable<CartResponse> =

        Observable.create { emitter ->

            disposables.add(CartRepository.fetchCart(this)

                .subscribeOn(Schedulers.computation())

                .onErrorResumeNext { error ->

                    showError(error)

                    emitter.tryOnError(error)

                    Single.create {}

                }

                .subscribe({ response ->

                    emitter.onNext(response)

                    // The second callback below only shows a fallback toast and never signals the
                    // emitter.
                    emitter.onComplete()

                }, { e ->

                    showToast(e?.message ?: "Error updateLocalCart")

                }))

        }

    /**
     * Only the ids are loaded, and the model is forwarded to zip without being stored here.
     */
    private fun wishListIdSingle(): Observable<WishListIdModel> =

        Observable.create { emitter ->

            disposables.add(ApiManager.getInstance().getWishlistIds(null)

                .subscribeOn(Schedulers.computation())

                .observeOn(AndroidSchedulers.mainThread())

                .onErrorResumeNext { error ->

                    showError(error)

                    emitter.tryOnError(error)

                    Single.create {}

                }

                .subscribe { response ->

                    emitter.onNext(response)

                    emitter.onComplete()

                })

        }

    /**
     * Turns any throwable into a user-facing message with getErrorMessage and shows it as a toast.
     */
    private fun showError(e: Throwable) {

        showToast(e.getErrorMessage())

    }

    private fun storeVerification(verification: CustomerVerification) {

        UserUtils.saveCustomerVerification(verification)

    }

    /**
     * completeListener runs once per call on the main thread, either after success or after the
     * first failure, so callers continue even when a load fails.
     */
    protected fun completeVerification(customerVerification: CustomerVerification,
        completeListener: () -> Unit) {

        // Saved before any request starts, so the verification is kept even if a later load fails.
        storeVerification(customerVerification)

        // Zip emits once every source has emitted one item, so completeListener runs only after
        // cart, wishlist, viewed products and cyratec info have all loaded.
        disposables.add(Observable.zip(
            cartSingle(), wishListIdSingle(),
            viewedProductsSingle(customerVerification.customerId),
            cyratecInfoSingle()
        ) { _: CartResponse,
            _: WishListIdModel,
            _: ViewedProductsResponse,
            _: TelsaRoInfoResponse ->
        }

            /*Show progress*/

            .doOnSubscribe {

                this.showProgress()

            }

            .doFinally {

                // doFinally hides the progress on success, error or disposal alike, matching the
                // showProgress in doOnSubscribe.
                this.hideProgressMessage()

            }

            .subscribeOn(Schedulers.computation())

            .observeOn(AndroidSchedulers.mainThread())

            .subscribe({

                completeListener()

            }, {

                // This error is the first failure among the four sources, and zip disposes the
                // remaining ones.
                showToast(it.getErrorMessage())
                completeListener()

            }))

    }

}
