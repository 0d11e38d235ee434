/*
 * Keeps the categories of one product set and pages their products from ApiManager, publishing the
 * selected category's list through products. init, onCategorySelected and loadMoreIfNeeded all
 * route into loadProducts, whose response is merged into categories before publishSelectedProducts
 * runs. The loading flag allows one request at a time. reloadPending keeps a category switch made
 * during a request, so onLoadComplete can start it afterwards. Pages are counted per category id.
 */
package calmevia

import allo.ua.data.api.ApiManager
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productSets.ProductSetCategoryWithSets
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Загружает продукты наборов по категориям постранично.
 * Обрабатывает состояния прогресса и показывает пустой список, если ничего не пришло.
 */
class CalmeViaViewModel : BaseViewModel() {

    private val categories = arrayListOf<ProductSetCategoryWithSets>()

    // Пагинация по категории
    private val pageByCategory = mutableMapOf<Int, Int>()   // categoryId -> page
    private val loading = AtomicBoolean(false)              // защита от параллельных загрузок
    private val reloadPending = AtomicBoolean(false)        // выбранная категория ждёт загрузки
    private var productSetId = -1                           // ID набора продуктов

    // Список к показу (выбранная категория)
    private val productsLiveData = MutableLiveData<List<Product>>()
    val products: LiveData<List<Product>> = productsLiveData

    /**
     * Holds a category id, not an index; onCategorySelected sets 0 when the category is
     * deselected.
     */
    var selectedCategoryId: Int = 0  // текущая категория
        private set

    // Колбэки выбора продукта
    var productClickListener: ((Product) -> Unit)? = null
    var productQuantityListener: ((Product, Int) -> Unit)? = null

    // Выбранный пользователем продукт и его категория
    var selectedItem: CurrentSelected = CurrentSelected(Product(), 0)
        private set

    /**
     * The first category with products is taken to already hold page 1, so its next request asks
     * for page 2. If that category is selected, its products are published at once; otherwise the
     * selected category is fetched. When no category has products, nothing is published or loaded.
     */
    fun init(productSetId: Int, initialList: List<ProductSetCategoryWithSets>, selected: CurrentSelected) {
        categories.clear()
        categories.addAll(initialList)

        selectedItem = selected
        selectedCategoryId = selected.categoryIndex

        this.productSetId = productSetId

        val firstWithProducts = categories.filter { c -> !c.products.isNullOrEmpty() }
        if (firstWithProducts.isNotEmpty()) {
            pageByCategory[firstWithProducts.first().category.categoryId] = 2
            if(selectedCategoryId == firstWithProducts.first().category.categoryId) {
                publishSelectedProducts()
            } else {
                loadProducts()
            }
        }
    }

    /**
     * Returns at once while a request runs. The page defaults to 1, so a category never loaded
     * asks for page 1 and a success stores 2. Failures are only logged and leave the page
     * unchanged, so the same page is asked for again next time.
     */
    fun loadProducts(pageSize: Int = 28) {
        if (loading.get()) return
        loading.set(true)
        reloadPending.set(false)

        val catId = selectedCategoryId
        val pageToLoad = pageByCategory[catId] ?: 1

        disposables.add(
            ApiManager.getInstance()
                .getProductSets(productSetId, catId, pageToLoad, pageSize, this)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { if(pageToLoad == 1) showProgress() else showSkeleton() }
                .doFinally { onLoadComplete(pageToLoad) }
                .subscribe(
                    { response ->
                        val categoriesWithSets = response.categoriesWithSets

                        mergeCategories(categoriesWithSets)

                        pageByCategory[catId] = pageToLoad + 1

                        publishSelectedProducts()
                    },
                    ErrorLogger.instance
                )
        )
    }

    /**
     * For a known category id, products are appended with no duplicate productId: existing {1, 2}
     * plus incoming [2, 3] adds only 3, and isAllLoaded takes the incoming value. An unknown
     * category is stored as the incoming object itself, given a mutable products list.
     */
    private fun mergeCategories(list: List<ProductSetCategoryWithSets>) {
        list.forEach { incoming ->
            val incomingProducts = incoming.products ?: emptyList()
            val existing = categories.firstOrNull { it.category.categoryId == incoming.category.categoryId }

            if (existing != null) {
                // 1) допишем новые продукты
                val dst = existing.products ?: mutableListOf<Product>().also { existing.products = it }
                val existIds = dst.map { it.productId }.toSet()
                val add = incomingProducts.filterNot { existIds.contains(it.productId) }
                dst.addAll(add)

                // 2) обновим isAllLoaded
                existing.isAllLoaded = incoming.isAllLoaded
            } else {
                // добавим новую запись из incoming
                val copy = incoming.apply {
                    // гарантируем мутабельный список
                    products = incomingProducts.toMutableList()
                }
                categories.add(copy)
            }
        }
    }

    /**
     * Hides the indicator that matches the one shown in doOnSubscribe. It then starts a load that
     * a category switch requested during this request.
     */
    private fun onLoadComplete(page: Int) {
        loading.set(false)

        if(page == 1) {
            hideSkeletonMessage()
        } else {
            hideSkeleton()
        }
        if (reloadPending.get()) loadProducts()
    }

    /**
     * Publishes an empty list when no cached category has the selected id.
     */
    private fun publishSelectedProducts() {
        val model = categories.firstOrNull { it.category.categoryId == selectedCategoryId }
        val products = model?.products ?: emptyList()
        productsLiveData.setValue(products)
    }

    // Клик по категории
    fun onCategorySelected(model: WrapperModel<ProductSetCategoryWithSets>) {
        // A category with no cached products, or no match at all, sets reloadPending before
        // loadProducts. A switch made during a running request is then loaded later by
        // onLoadComplete.
        val categoryId = if (model.isSelected) model.item.category.categoryId else 0
        selectedCategoryId = categoryId

        val cat = categories.firstOrNull { it.category.categoryId == selectedCategoryId }

        // Если продукты уже загружены — показываем их, иначе загружаем
        if (cat?.products?.isNotEmpty() == true) {
            reloadPending.set(false)
            publishSelectedProducts()
        } else {
            reloadPending.set(true)
            loadProducts()
        }
    }

    // Хранение выбора продукта
    fun setSelectedProduct(product: Product) {
        this.selectedItem = CurrentSelected(product, selectedCategoryId)
    }

    fun notifyProductSelected() {
        productQuantityListener?.invoke(selectedItem.product, selectedItem.categoryIndex)
    }

    /**
     * Stops when the category is marked fully loaded or is not cached.
     */
    fun loadMoreIfNeeded() {
        val category = categories.firstOrNull { it.category.categoryId == selectedCategoryId } ?: return
        if(category.isAllLoaded) return

        loadProducts()
    }

    // Логгер ошибок загрузки
    private class ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Log.e("CalmeViaVM", "Ошибка загрузки данных: ${e.message}")
        }

        companion object {
            val instance: (Throwable) -> Unit = ErrorLogger()
        }
    }
}
