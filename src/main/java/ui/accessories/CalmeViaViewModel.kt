/*
 * Caches accessory categories with their products and pages through them per category with
 * ApiManager's getProductAccessories. The full product list of the selected category goes out
 * through categoryProducts, while later pages publish only newly added products through
 * appendedProducts. setInitialAccessories seeds the cache, onCategorySelected switches the
 * category and either republishes cached products or starts a load, and loadMoreIfNeeded fetches
 * the next page until the category reports isAllLoaded. The loading flag keeps one request in
 * flight, and reloadPending makes a skipped request run once the current one finishes.
 */
package ui.accessories

import allo.ua.data.api.ApiManager
import allo.ua.data.models.Accessories
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productCard.Product
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.GenericEventLiveData
import calmevia.CurrentSelected
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class CalmeViaViewModel : BaseViewModel() {
    private val allAccessories = mutableListOf<Accessories>()

    /**
     * 0 stands for no selected category; onCategorySelected sets it when a model is deselected.
     */
    var selectedCategoryId = 0
        private set

    var accessories: List<Accessories> = mutableListOf()

    private val mutableProducts = MutableLiveData<List<Product>>()
    private val products: LiveData<List<Product>> = mutableProducts

    val categoryProducts = GenericEventLiveData<List<Product>>()
    val appendedProducts = GenericEventLiveData<List<Product>>()

    val state = CurrentSelected(Product(), 0)

    private var sectionId: Int = -1

    /**
     * Next page to request per category id; a missing entry means page 1.
     */
    private val pageByCategory = mutableMapOf<Int, Int>()
    private val loading = AtomicBoolean(false)
    private val reloadPending = AtomicBoolean(false)


    private fun publishCurrentProducts() {
        // Posts a copy so observers never hold the cached mutable list; a missing category or null
        // products yields an empty list.
        val current = allAccessories.find { it.categoryId == selectedCategoryId }
            ?.products
            ?.toMutableList()
            ?: mutableListOf()

        categoryProducts.postGeneric(current)
    }

    fun setInitialAccessories(uid: Int, initialList: List<Accessories>) {
        allAccessories.clear()
        allAccessories.addAll(initialList)
        sectionId = uid

        // If no category has products, no page is marked and nothing is loaded.
        val firstWithProducts = allAccessories.firstOrNull { !it.products.isNullOrEmpty() }
        if (firstWithProducts != null) {
            // Первая страница этой категории уже есть — следующая подгрузка начнётся со второй
            val cat = firstWithProducts.categoryId
            pageByCategory[cat] = 2
            if (selectedCategoryId == cat) {
                publishCurrentProducts()
            } else {
                // This loads the selected category, not cat: with selected 0 and first filled
                // category 5, page 2 is stored for 5 and page 1 of category 0 is requested.
                loadProducts()
            }
        }
    }

    fun mergeAccessories(newItems: List<Accessories>, page: Int) {
        for (src in newItems) {
            val existing = allAccessories.find { it.categoryId == src.categoryId }

            val srcList = src.products ?: emptyList()

            if (existing == null) {
                // добавляем новую категорию целиком (создаём копию, чтобы не делить ссылку)
                allAccessories += src.copy(products = srcList.toMutableList())
                // New categories get no appendedProducts event; their isAllLoaded comes with the
                // copy.
                continue
            }

            val target = existing.products ?: mutableListOf<Product>().also { existing.products = it }
            // собираем уникальные id
            val existingIds = target.mapTo(mutableSetOf()) { it.productId }
            // Products are dropped only when their productId is already cached for this category.
            val toAdd = srcList.filter { it.productId !in existingIds }
            target.addAll(toAdd)

            // обновляем флаг загрузки из ответа
            existing.isAllLoaded = src.isAllLoaded

            // если это текущая выбранная категория и это не первая страница — пушим только добавление
            if (src.categoryId == selectedCategoryId && page > 1) {
                // This is posted even when toAdd is empty.
                appendedProducts.postGeneric(toAdd.toMutableList())
            }
        }
    }

    fun loadProducts(pageSize: Int = 28) {
        // защита от параллельных запросов
        if (loading.get()) return
        loading.set(true)
        reloadPending.set(false)

        val catId = selectedCategoryId
        val page = pageByCategory[catId] ?: 1

        disposables.add(
            ApiManager.getInstance()
                .getProductAccessories(
                    sectionId,
                    selectedCategoryId,
                    page,
                    pageSize,
                    this,
                )
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe { if (page == 1) showProgressMessage() else showSkeleton() }
                .doFinally {
                    loading.set(false)
                    if (page == 1) hideSkeletonMessage() else hideSkeleton()
                    // Example: while page 1 of category 3 is loading, selecting an empty category
                    // 7 sets reloadPending and the early return skips that load; this line then
                    // starts the load for 7.
                    if (reloadPending.get()) loadProducts()
                }
                .subscribe({ res ->
                    // мердж
                    mergeAccessories(res.result, page)
                    // catId is captured before the request, so a category switch mid-flight still
                    // advances the counter of the category actually fetched; on error the page is
                    // not advanced and the next call asks for it again.
                    pageByCategory[catId] = page + 1

                    // если страница 1 — показать текущую категорию целиком (уже после merge)
                    if (page == 1) {
                        publishCurrentProducts()
                    }
                }, { Log.e("CalmeViaVM", "Ошибка загрузки данных: " + it.message) })
        )
    }

    fun onCategorySelected(model: WrapperModel<Accessories>) {
        selectedCategoryId = if (model.isSelected) model.item.categoryId else 0

        val category = allAccessories.find { it.categoryId == selectedCategoryId }
        val hasAny = !category?.products.isNullOrEmpty()

        if (hasAny) {
            // уже что-то есть от стартовой страницы или от прошлых подгрузок — просто показать
            reloadPending.set(false)
            publishCurrentProducts()
        } else {
            // ещё ничего не загружали по этой категории — грузим с текущей страницы
            reloadPending.set(true)
            loadProducts()
        }
    }

    /** Подгружает следующую страницу выбранной категории, если она загружена не полностью */
    fun loadMoreIfNeeded() {
        val current = allAccessories.find { it.categoryId == selectedCategoryId } ?: return
        if (current.isAllLoaded) return
        loadProducts() // само возьмёт нужную страницу
    }
}
