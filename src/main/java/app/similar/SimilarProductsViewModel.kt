/*
 * Loads similar products one page at a time from the API. Each loadPage call advances the page
 * counter and runs the request on the io scheduler, with results handled on the main thread. Page
 * 1 is posted to products and later pages to moreProducts. Page 1 shows progress and later pages
 * show a skeleton. The loading flag and allLoaded stop overlapping requests and requests past the
 * end.
 */
package app.similar

import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.utils.LogUtil
import app.event.GenericEventLiveData
import app.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SimilarProductsViewModel : BaseViewModel() {

    /**
     * The last page requested, 0 before any load, so the first call asks for page 1.
     */
    private var page = 0
    private var allLoaded = false

    /**
     * Cleared in doFinally, so it resets after both success and error.
     */
    private val loading = AtomicBoolean(false)

    private val productsLiveData = GenericEventLiveData<List<Product>>()
    val products: GenericEventLiveData<List<Product>> get() = productsLiveData

    private val moreProductsLiveData = GenericEventLiveData<List<Product>>()
    val moreProducts: GenericEventLiveData<List<Product>> get() = moreProductsLiveData

    /**
     * If the caller passes no size, 28 products are asked for per page.
     */
    fun loadPage(productId: Int, categoryId: Int, pageSize: Int = 28) {
        if (!loading.get() && !allLoaded) {
            loading.set(true)
            // Incremented before the request. After two accepted calls, for example, page is 2 and
            // its results go to moreProducts.
            page++
            disposables.add(ApiManager.getInstance().getSimilarProducts(productId, categoryId, page, pageSize, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (page > 1) showSkeleton() else showProgress() }
                .doFinally { loading.set(false); if (page > 1) hideSkeleton() else hideSkeletonMessage() }
                .subscribe({
                    // A null response posts nothing and leaves page advanced.
                    if (it == null) return@subscribe
                    if (it.success) {
                        // Only the first result entry is read. A null isAllLoaded counts as not
                        // finished, so paging continues.
                        allLoaded = it.result[0].isAllLoaded == true
                        val products = it.result[0].products
                        // Comparing page with 1 routes the list: later pages append, page 1
                        // replaces.
                        if (page > 1) { products?.let {p -> moreProductsLiveData.postGeneric(p.toMutableList()) } }
                        else products?.let { p -> productsLiveData.postGeneric(p.toMutableList()) }
                    } else LogUtil.logMessage("Similar products load failed: ws/catalog/similarProducts")

                }, {
                    // Errors are logged and no list is posted; the page steps back, so the next
                    // load asks for the failed page again.
                    LogUtil.logMessage(it.message)
                    page--
                })
            )
        }
    }
}
