/*
 * Builds the related-products screen for one product: kit sets and accessories are fetched
 * together, grouped by category, and published to the UI through event live data. setup must run
 * first, because it fills the lateinit state and chooses between a fresh network load and
 * restoring groupedData from state.data. groupedData is the shared model: loads and page appends
 * write into it, rebuildCategories marks the current category and republishes it, and the click
 * handlers toggle selection flags and per-category counts on its entries. Paging runs per category
 * through loadNextPage, guarded by loadingFlag, and selectCategory cancels it through
 * pageDisposable when the category changes. Deselecting items also removes them from the cart or
 * from the stored product sets.
 */
package app.product.related

import allo.ua.data.api.ApiManager
import allo.ua.data.models.Accessories
import allo.ua.data.models.BaseResponse
import allo.ua.data.models.ProductAccessoriesResponse
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productSets.ProductSetResponse
import app.cart.CartRepository
import app.category.Category2
import app.category.Status2
import app.event.GenericEventLiveData
import app.logging.Logger
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.Pair
import kotlin.Triple
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import productset.ProductSetRepository
import relative.RelativeState
import relative.RelativeWrapperModel
import app.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class RelatedProductsViewModel : BaseViewModel() {
    /**
     * Set only in setup, yet every load, click and paging method reads it, so calling any of them
     * before setup throws UninitializedPropertyAccessException. Page counters, all-loaded flags,
     * selections and the cached grouped data are kept here rather than in the view model.
     */
    private lateinit var state: RelativeState
    private val pageRefresh = GenericEventLiveData<Boolean>()

    val emptyEvent = GenericEventLiveData<Boolean>()
    val loadingEvent = GenericEventLiveData<Boolean>()
    val categoriesEvent = GenericEventLiveData<List<RelativeWrapperModel<Category2>>>()
    /**
     * Carries the category together with the product list to show for it; posted after the first
     * load and whenever rebuildCategories finds the selected category.
     */
    val kitProductsEvent = GenericEventLiveData<Pair<Category2, List<RelativeWrapperModel<Product>>>>()
    /**
     * Carries only the items of a newly loaded page, so the UI can append them instead of
     * replacing the whole list.
     */
    val appendedProductsEvent = GenericEventLiveData<Pair<Category2, List<RelativeWrapperModel<Product>>>>()

    val itemSelectedEvent = GenericEventLiveData<Boolean>()
    val categoryEvent = GenericEventLiveData<Category2>()

    /**
     * Category key mapped to its product list. Insertion order matters: product sets are appended
     * before accessories, so the Kit group, when present, is the first entry and is what the first
     * load shows.
     */
    private val groupedData = LinkedHashMap<RelativeWrapperModel<Category2>, MutableList<RelativeWrapperModel<Product>>>()
    /**
     * Category currently shown; paging, appended-page events and rebuildCategories all act on it.
     */
    private var category = Category2.Kit
    /**
     * Page size sent with accessory requests; kit requests pass null instead.
     */
    private val pageSize = 28

    /**
     * True while a next-page request is running; loadNextPage refuses to start another one while
     * it is set.
     */
    private val loadingFlag = AtomicBoolean(false)
    /**
     * Holds only the latest page load, so selectCategory can dispose it.
     */
    private var pageDisposable: Disposable? = null

    fun setup(startData: RelativeState) {
        state = startData
        // cached data present: restore it instead of loading from the network
        if (state.data == null) {
            loadRelatedProducts()
        } else {
            scheduleCacheLoad()
        }
    }

    /**
     * Fetches sets, accessories and services in parallel and rebuilds groupedData from scratch
     * once all three arrive. If any of them fails, the map step is skipped and the error handler
     * shows the empty state.
     */
    private fun loadRelatedProducts() {

        val productSets = requestProductSets()
        val accessories = requestAccessories()
        val services = requestServices()

        val disposable = Single.zip(productSets, accessories, services) { sets, accessories, services ->
            Triple(sets, accessories, services)
        }.subscribeOn(Schedulers.io())
            .map {

                // Clearing first makes a repeated load replace earlier groups and selections
                // instead of merging with them. category is reset because appendAccessories may
                // switch it to Accessories.
                groupedData.clear()
                state.clearSelections()
                category = Category2.Kit

                if (it.first.allProducts.isNotEmpty()) {
                    appendProductSets(it.first.allProducts)
                    // Page counters advance only when a page actually returned items, so the next
                    // request asks for the following page.
                    state.pageKit++
                }

                if (it.second.result.isNotEmpty()) {
                    appendAccessories(it.second.result) // accessories
                    state.pageAccessories++
                }

                if (groupedData.isEmpty()) {
                    emptyEvent.postGeneric(true)
                } else {
                    categoriesEvent.postGeneric(groupedData.keys.toList())
                    // Example: empty sets with non-empty accessories leave Accessories as the only
                    // entry, and category is already Accessories, so the posted pair matches. With
                    // both present, Kit is first and category stays Kit.
                    val firstCategory = groupedData.entries.first()
                    kitProductsEvent.postGeneric(Pair(category, firstCategory.value))
                }

                it
            }
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                Logger.verbose("getRelatedProducts: ${it.message}")
            }
            .subscribe({
                // state.data receives this map itself, so later changes to groupedData are visible
                // through state as well.
                state.data = groupedData
                state.selectedCategory = category
            }, {
                Logger.verbose("getRelatedProducts: ${it.message}")
                emptyEvent.postGeneric(true)
            })
        disposables.add(disposable)

    }

    private fun requestProductSets(): Single<ProductSetResponse> {
        // A product without packages gets an empty response instead of a request, so zip still
        // receives all three values.
        return if (state.hasPackages.not())
            Single.just(ProductSetResponse())
        else ApiManager.getInstance().getProductSets(state.product.productId,null,state.pageKit,null, this)
    }

    private fun requestAccessories(): Single<ProductAccessoriesResponse> {
        return if (state.hasAccessories.not())
            Single.just(ProductAccessoriesResponse())
        else ApiManager.getInstance().getProductAccessories(state.product.productId, -1, state.pageAccessories, pageSize, this)
    }

    private fun requestServices(): Single<ProductAccessoriesResponse> {
        return if (state.hasServices.not())
            Single.just(ProductAccessoriesResponse())
        else Single.just(ProductAccessoriesResponse())
    }

    /**
     * Looks up the cart by the stored cart id and removes the entry whose id equals the product's
     * productId. When the cart or the entry is absent, an empty BaseResponse lets the chain
     * complete. onAccessoryClicked calls this on deselection.
     */
    private fun addToBasket(product: RelativeWrapperModel<Product>) {
        val disposable = Single.just("")
            .flatMap {
                val basket = CartRepository.getBasket(AppPrefs.getInstance().cartId)
                val basketItem = basket?.itemsUi?.find { it.id == product.item.productId }
                if (basketItem != null) {
                    CartRepository.removeItem(basketItem.itemId, basketItem.id,this)
                } else {
                    Single.just(BaseResponse())
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()

        disposables.add(disposable)
    }

    private fun removeFromProductSetBasket(product: RelativeWrapperModel<Product>) {

        // Finds the stored set entry that links the main product, its package and this
        // sub-product, and passes it to ProductSetRepository.update. It then removes the matching
        // cart entry, which here is matched by the product's id rather than its productId.
        val disposable = ProductSetRepository.observeAllWithCallback().map {
            val mainProduct = state.product
            val subProduct = product.item
            it.find { model ->
                model.mainProductId == mainProduct.productId && model.packageId == mainProduct.packageId
                        && model.subProductId == subProduct.productId
            }?.let { ProductSetRepository.update(it) }
            it
        }.flatMap {
            val basket = CartRepository.getBasket(AppPrefs.getInstance().cartId)
            val basketItem = basket?.itemsUi?.find { it.id == product.item.id }
            if (basketItem != null) {
                CartRepository.removeItem(basketItem.itemId, basketItem.id,this)
            } else {
                Single.just(BaseResponse())
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

        disposables.add(disposable)
    }

    /**
     * The restore runs off the main thread. categoryEvent is posted 200 ms after the restore
     * completes, carrying the category that the restore selected.
     */
    private fun scheduleCacheLoad() {
        val disposable = Completable.create { emitter -> restoreFromCache(emitter) }
            .subscribeOn(Schedulers.io())
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribe {
                categoryEvent.postGeneric(state.selectedCategory)
            }

        disposables.add(disposable)
    }

    private fun restoreFromCache(emitter: CompletableEmitter) {
        // state.data is non-null here because setup only takes this branch when it is. putAll
        // merges into groupedData without clearing it first.
        groupedData.putAll(state.data!!)
        groupedData.keys.forEach {
            when (it.item) {
                Category2.Kit -> {
                    val data = groupedData[it] ?: mutableListOf()
                    bindKit(it, data)
                }
                Category2.Accessories -> {
                    val data = groupedData[it] ?: mutableListOf()
                    bindAccessories(it, data)
                }
                Category2.Services -> {
                    val data = groupedData[it] ?: mutableListOf()
                    bindServices(it, data)
                }
            }
        }
        // Falls back to Kit when no category was saved; selectCategory then republishes the
        // categories and the products for that category.
        selectCategory(state.selectedCategory ?: Category2.Kit)

        emitter.onComplete()
    }

    /*
        ====================================================================================================
        Events
        ====================================================================================================
     */

    fun selectCategory(category: Category2) {
        this.category = category
        // Resetting the flag lets paging start at once in the new category, even if the old
        // request had not finished.
        loadingFlag.set(false)
        loadingEvent.postGeneric(loadingFlag.get())
        // Disposes an in-flight page load, so a page for the previous category cannot be appended
        // after switching.
        pageDisposable?.dispose()
        rebuildCategories()
    }

    /**
     * Toggles one accessory on an IO thread. Selecting adds it to state.selectedAccessories and
     * raises the Accessories group count. Deselecting also removes it from the cart and lowers the
     * count, which is clamped at zero.
     */
    fun onAccessoryClicked(model: RelativeWrapperModel<Product>) {
        val disposable = Completable.create { emitter ->
            groupedData.keys.forEach {
                if (it.item == Category2.Accessories) {
                    model.isSelected = model.isSelected.not()
                    if (model.isSelected) {
                        state.selectedAccessories.add(model)
                        it.selectedCount++
                    } else {
                        addToBasket(model)
                        state.selectedAccessories.remove(model)
                        it.selectedCount--
                    }
                    if (it.selectedCount < 0) it.selectedCount = 0
                    itemSelectedEvent.postGeneric(true)
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
        disposables.add(disposable)
    }

    /**
     * Kit items are single-choice: every currently selected item is first removed from the stored
     * sets and the cart, and then only the clicked item can end up selected. Example: with A
     * selected, clicking B gives count 1, Active buttons, A cleared and selectedKit [B]. Clicking
     * B again gives count 0, Disabled buttons and an empty selectedKit.
     */
    fun onKitItemClicked(model: RelativeWrapperModel<Product>) {
        val disposable = Completable.create { emitter ->
            state.selectedKit.clear()
            groupedData.keys.forEach {
                if (it.item == Category2.Kit) {
                    val collection = groupedData[it] ?: mutableListOf()
                    // Read before the toggle below, so an unselected model here means it is about
                    // to become the only selection.
                    it.selectedCount = if (model.isSelected.not()) 1 else 0
                    val typeButton = if (model.isSelected) Status2.Disabled else Status2.Active

                    collection.forEach { item ->
                        if (item.isSelected) {
                            removeFromProductSetBasket(item)
                        }
                        if (item == model) {
                            item.isSelected = model.isSelected.not()
                            if (item.isSelected) state.selectedKit.add(model)
                        } else {
                            item.isSelected = false
                        }
                        item.typeButton = typeButton
                    }
                    itemSelectedEvent.postGeneric(true)
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
        disposables.add(disposable)
    }

    /**
     * Converts accessory groups into wrapped products, using only the group with categoryId 0. A
     * product is preselected when a cart item has its productIdDependOnType as id, and the number
     * of such matches becomes the group's selectedCount.
     */
    private fun appendAccessories(items: List<Accessories>, isNextPage: Boolean = false) {
        val data = mutableListOf<RelativeWrapperModel<Product>>()
        val basketItems = CartRepository.getItems()

        val productAccessories = items.firstOrNull {
            it.categoryId == 0
        }

        var selected = 0

        if (productAccessories != null && !productAccessories.products.isNullOrEmpty()) {
            productAccessories.products?.forEach { product ->
                val inBasket = basketItems.any {
                    it.id == product.productIdDependOnType
                }

                data.add(
                    RelativeWrapperModel(product, inBasket, category = Category2.Accessories)
                )

                if (inBasket) selected++
            }
        }

        if (data.isNotEmpty()) {
            // True only while no group has been added yet. In the first load that means there is
            // no Kit group, so this flag is passed to the Accessories key and Accessories becomes
            // the current category.
            val hasKitCategory = groupedData.isEmpty()
            if (!isNextPage) {
                groupedData[RelativeWrapperModel(Category2.Accessories, hasKitCategory, selectedCount = selected)] = data
            } else {
                // Appends only when the map finds a key equal to this new one;
                // appendedProductsEvent is posted with the page either way.
                groupedData[RelativeWrapperModel(Category2.Accessories, hasKitCategory, selectedCount = selected)]?.addAll(data)
                appendedProductsEvent.postGeneric(Pair(category, data))
            }

            if (hasKitCategory) category = Category2.Accessories
        }
    }

    private fun bindAccessories(model: RelativeWrapperModel<Category2>, data: List<RelativeWrapperModel<Product>>) {

    }

    private fun bindServices(model: RelativeWrapperModel<Category2>, data: List<RelativeWrapperModel<Product>>) {

    }

    /**
     * Marks each key whose item equals category as selected and clears the rest. It then posts the
     * products of the last such key, posts the full key list, and stores the map and category back
     * into state.
     */
    private fun rebuildCategories() {
        val data = mutableListOf<RelativeWrapperModel<Category2>>()

        var selectedItem: RelativeWrapperModel<Category2>? = null

        groupedData.keys.forEach {
            val isSelected = it.item == category
            if (isSelected) {
                selectedItem = it
            }
            it.isSelected = isSelected
            data.add(it)
        }

        selectedItem?.let {
            groupedData[it]?.let {
                kitProductsEvent.postGeneric(Pair(category, it))
            }
        }

        categoriesEvent.postGeneric(data)

        state.data = groupedData
        state.selectedCategory = category
    }

    /**
     * Wraps kit products and preselects each one that the stored product sets record for this main
     * product with the same package and sub-product id. A match is also added to state.selectedKit
     * and sets state.selectedKitCategory, which defaults to 0.
     */
    private fun appendProductSets(items: ArrayList<Product>, isNextPage: Boolean = false) {
        val data = mutableListOf<RelativeWrapperModel<Product>>()
        var isAnySelected = false
        val productSets = ProductSetRepository.getAll()
        val mainProductId = state.product.productIdDependOnType
        // Any stored set for this main product; used below when no item on the page matches.
        val mainProduct = productSets.find { it.mainProductId == mainProductId }

        items.forEach { product ->
            val selectedProduct = productSets.find {
                it.mainProductId == mainProductId && it.packageId == product.packageId
                        && it.subProductId == product.productIdDependOnType
            }
            val inBasket = selectedProduct != null
            val hasDiscount = product.labels?.rectangleLabels?.any { it.labelId == 3 } == true

            data.add(RelativeWrapperModel(product, isSelected = inBasket, hasDiscount = hasDiscount, category = Category2.Kit).also {
                if (inBasket) {
                    isAnySelected = true
                    state.selectedKit.add(it)
                    state.selectedKitCategory = selectedProduct?.productSetCategoryIndex ?: 0
                }
            })
        }

        // When none of the first page's items matches a stored set but the main product has one, its
        // stored sub-product is added as selected so the saved choice stays visible.
        if (mainProduct != null && !isAnySelected && !isNextPage) {
            val product = mainProduct.subProduct
            val hasDiscount = product.labels?.rectangleLabels?.any { it.labelId == 3 } == true
            data.add(RelativeWrapperModel(product, isSelected = true, hasDiscount = hasDiscount, category = Category2.Kit).also {
                isAnySelected = true
                state.selectedKit.add(it)
                state.selectedKitCategory = mainProduct.productSetCategoryIndex
            })
        }

        // Once anything is selected, every item on this page gets an Active button, so the user
        // can switch to another set.
        if (isAnySelected) {
            data.forEach {
                it.typeButton = Status2.Active
            }
        }

        if (data.isNotEmpty()) {
            if (!isNextPage) {
                // The group's selectedCount is the size of state.selectedKit, which already
                // includes items from earlier pages.
                groupedData[RelativeWrapperModel(Category2.Kit, true, selectedCount = state.selectedKit.size)] = data
            } else {
                groupedData[RelativeWrapperModel(Category2.Kit, true, selectedCount = state.selectedKit.size)]?.addAll(data)
                appendedProductsEvent.postGeneric(Pair(category, data))
            }
        }
    }

    private fun bindKit(model: RelativeWrapperModel<Category2>, data: List<RelativeWrapperModel<Product>>) {
    }

    fun onProductClicked(model: RelativeWrapperModel<Product>) {
    }

    /**
     * Requests the next page for the current category, using the page counter advanced by earlier
     * loads. The all-loaded flag is taken from the first group of the response and is false when
     * the response has no groups.
     */
    fun loadNextPage() {
        // если уже запрос на следующую порцию данных отправлен, или все данные загружены, возвращаемся
        if (loadingFlag.get()) return

        if (category == Category2.Kit) {
            if (state.isAllLoadedKit) return
        } else if (category == Category2.Accessories) {
            if (state.isAllLoadedAccessories) return
        } else {
            if (state.isAllLoadedServices) return
        }

        loadingFlag.set(true)
        loadingEvent.postGeneric(loadingFlag.get())

        // Services never reach the network; their branch only advances pageServices.
        val loadingSource = when (category) {
             Category2.Kit ->   ApiManager.getInstance().getProductSets(state.product.productId,null,state.pageKit,null, this)
             Category2.Accessories ->   ApiManager.getInstance().getProductAccessories(state.product.productId, -1, state.pageAccessories, pageSize, this)
             Category2.Services ->   Single.just(ProductAccessoriesResponse())
        }

        val disposable = loadingSource
            .map {
                when (category) {
                    Category2.Kit -> {
                        // The response type was chosen by category at request time, but this
                        // branch reads category again when the response arrives, so the casts are
                        // safe ones.
                        val event = it as? ProductSetResponse
                        event?.let { response ->
                            state.isAllLoadedKit = response.categoriesWithSets.firstOrNull()?.isAllLoaded ?: false
                            state.pageKit++
                            appendProductSets(response.allProducts, true)
                        }
                    }
                    Category2.Accessories -> {
                        val event = it as? ProductAccessoriesResponse
                        event?.let { response ->
                            state.isAllLoadedAccessories = response.result.firstOrNull()?.isAllLoaded ?: false
                            state.pageAccessories++
                            appendAccessories(response.result, true)
                        }
                    }
                    Category2.Services -> {
                        state.pageServices++
                    }
                }
                Unit
            }
            .observeOn(Schedulers.io())
            .doFinally {
                loadingFlag.set(false)
                loadingEvent.postGeneric(loadingFlag.get())
            }
            .subscribe({
                state.data = groupedData
                state.selectedCategory = category
            }, {
                // When the request itself fails, the map step never runs, so the counters and
                // groupedData stay as they were.
                showToast("Error load Related products: ${it.message}")
            })

        pageDisposable = disposable
        disposables.add(disposable)
    }

}
