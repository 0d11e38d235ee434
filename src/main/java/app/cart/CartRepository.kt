/*
 * Keeps a local copy of the shopping cart in a Room table through BasketDao and rebuilds it from
 * the server. fetchCart downloads the cart and reshapes its items into one flat display list of
 * products, their selected services and their kits. It then publishes the quantity count, clears
 * the table and stores the new basket. The server-side update, remove and move-to-favorites calls
 * each finish by calling fetchCart. removeProduct and addProductsToBasket change only the stored
 * copy. The read helpers look up the basket whose id is the cart id held in AppPrefs, which
 * fetchCart writes, so they find nothing until a basket with that id is saved.
 */
package app.cart

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import allo.ua.AlloApplication
import allo.ua.data.api.ApiManager
import allo.ua.data.models.basket_cart.CartResponse
import allo.ua.data.models.basket_cart.NotificationBasket
import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.basket_cart.ResultBasket
import allo.ua.data.models.basket_cart.ServicesProduct
import allo.ua.data.models.productCard.Product
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.ProductSetModel
import androidx.lifecycle.LiveData
import app.basket.mapping.BasketItemMapper
import app.prefs.AppPrefs
import app.repository2.BasketDao
import app.shop.CityShopState
import app.product.ProductIdCache
import app.error.ErrorCallback
import extensions.deepCopy
import basket.ItemType
import productset.ProductSetRepository
import app.schedulers.AndroidSchedulers

object CartRepository {
    /**
     * Created once, on first use of the object, from the application context; every method below
     * shares this DAO.
     */
    private val basketDao: BasketDao = AlloDatabase.getDatabase(AlloApplication.getAppContext()).basketDao()

    /**
     * Each read calls observeAll again, so every access returns a new LiveData rather than a
     * shared one.
     */
    val basketsLiveData: LiveData<List<ResultBasket>> get() = basketDao.observeAll()

    fun fetchCart(callback: ErrorCallback): Single<CartResponse> {
        val userId = AppPrefs.getInstance().userId
        val cartId = AppPrefs.getInstance().cartId
        return ApiManager.getInstance()
            .getBasketProducts(userId, cartId, null, callback)
            .subscribeOn(Schedulers.io())
            .map { cartResponse: CartResponse ->
                val productMap: MutableMap<Int, ProductAkaItem> = LinkedHashMap()
                // productMap is a LinkedHashMap so top-level products keep the server's order; kit
                // parts are keyed by the itemId of the product they belong to, so a later part
                // with the same mainItemId replaces an earlier one.
                val productKitMap: MutableMap<Int, ProductAkaItem> = HashMap()
                // A null item list becomes empty so the copy and loops below run harmlessly on an
                // empty cart.
                if (cartResponse.result.items == null) cartResponse.result.items =
                    ArrayList()
                // itemsUi starts as a copy; the server's items list itself is never reordered.
                cartResponse.result.itemsUi = ArrayList(cartResponse.result.items)
                val selectedServices = ArrayList<ServicesProduct>()
                cartResponse.result.itemsUi?.forEach { item ->
                    if (item.mainItemId == 0) productMap[item.itemId] = item
                    else productKitMap[item.mainItemId] = item

                    // Notification code 14000 becomes the gift notification, but error 120024
                    // below, handled later in the same pass, overwrites it.
                    item.notifications?.find { it.code == 14000L }?.let {
                        item.giftNotification = it
                    }

                    if (item.errors != null && item.errors.isNotEmpty()) {
                        for (error in item.errors) {
                            // For these three codes the error is pushed to the front of the item's
                            // notifications and also becomes the cart-wide error, so with several
                            // such errors the last one seen wins; only 140005 marks the item
                            // unavailable.
                            if (error.code == 140005L || error.code == 140003L || error.code == 140007L) {//error product not available 140005
                                if (error.code == 140005L) {
                                    item.setAvailable(false)
                                }

                                item.productError = error
                                val notification = NotificationBasket(isError = true, message = error.message)
                                if (item.notifications == null) item.notifications = ArrayList()
                                item.notifications.add(0, notification)
                                cartResponse.result.error = error
                            }

                            if (error.code == 120024L) {
                                item.giftNotification = NotificationBasket(code = error.code, message = error.message)
                            }
                        }
                    }

                    // One buffer is reused per item, so servicesActive below gets its own new list
                    // and items never share it.
                    selectedServices.clear()
                    item.childProduct?.services?.forEach { servicesType ->
                        val typeId = servicesType.typeId
                        for (it in servicesType.products) {
                            if (it.isSelected) {
                                // The group's typeId is copied onto each selected service so it
                                // keeps its group once flattened.
                                it.typeId = typeId
                                selectedServices.add(it)
                            }
                        }
                    }

                    item.servicesActive = ArrayList()
                    item.servicesActive.addAll(selectedServices)
                }

                // Each kit part is linked to the product whose itemId equals its mainItemId and
                // recorded in ProductSetRepository; a part with no matching product is not
                // attached and disappears when itemsUi is rebuilt below.
                if (productKitMap.isNotEmpty()) {
                    for ((key, value) in productKitMap) {
                        val productItem = productMap[key]
                        if (productItem != null) {
                            value.parentProductId = productItem.id
                            productItem.productKit = value

                            // также сохраняем в бд
                            ProductSetRepository
                                .insertIfAbsent(
                                    ProductSetModel(
                                        0,
                                        productItem.id,
                                        productItem.suite.toInt(),
                                        value.id,
                                        BasketItemMapper().toProduct(value), // мапнуть к Product
                                        value.category.toInt()
                                    )
                                )
                        }
                    }
                    // Only rebuilt when kit parts exist, so they stop appearing as separate rows;
                    // otherwise every item had mainItemId 0 and the copy is already complete.
                    cartResponse.result.setItemsUi(ArrayList(productMap.values))
                }

                var productCount = 0
                val allProductItems = mutableListOf<ProductAkaItem>()

                // Flattens to product, then its services, then its kit. Example: a product with
                // qty 2, two services with qty 1 each and a kit with qty 1 gives four rows and
                // productCount 5.
                for (item in cartResponse.result.itemsUi) {
                    val countServices: Int = item.servicesActive?.size ?: 0

                    // 1. добавляем продукты первыми (anchor)
                    item.itemType = ItemType.PRODUCT
                    allProductItems.add(item)

                    productCount += item.qty

                    // 2. добавляем услуги которые относятся к продукту
                    item.servicesActive?.forEachIndexed { index, service ->
                        val notHaveProductSet = item.productKit == null
                        // With three services and a kit: the top anchor shows on index 0, the
                        // bottom anchor on index 2, and the divider on indexes 0 and 1; without a
                        // kit no bottom anchor shows.
                        service.showTopAnchor = index == 0
                        service.showBottomAnchor = (index == countServices - 1) && !notHaveProductSet
                        service.showBottomDivider = (index != countServices - 1)

                        (item.deepCopy() ?: ProductAkaItem()).apply {
                            this.service = service
                            this.itemType = ItemType.SERVICE
                            allProductItems.add(this)
                        }
                        productCount += service.qty
                    }

                    // 3. добавляем набор продуктов
                    if (item.productKit != null) {
                        item.productKit.itemType = ItemType.KIT
                        allProductItems.add(item.productKit)
                        productCount += item.productKit.qty
                    }
                }

                cartResponse.result.setItemsUi(ArrayList(allProductItems))
                cartResponse.result.productCount = productCount

                // postValue is used because this map runs on the io scheduler; both counters
                // receive the same total.
                CityShopState.cartCountLiveData.postValue(productCount)
                CityShopState.itemCountLiveData.postValue(productCount)

                // mark product as a product of the day
                if (ProductIdCache.ids.isNotEmpty()) {
                    for (item in allProductItems) {
                        if (ProductIdCache.ids.contains(item.id)
                            && item.itemType == ItemType.PRODUCT
                        ) {
                            item.isProductOfTheDay = true
                        }
                    }
                }

                // A cart-level 120024 error replaces any item error stored as the cart error
                // above.
                cartResponse.result.errors?.let { errors ->
                    for (error in errors) {
                        if (error.code == 120024L) {
                            cartResponse.result.error = error
                        }
                    }
                }

                cartResponse
            }
            .flatMap { response: CartResponse ->
                clearBasketSingle().andThen(
                    Single.just(response)
                )
            }
            .flatMap { response: CartResponse ->
                AppPrefs.getInstance().setCartId(response.result.cartId.toLong())
                // The cart id from the response goes into prefs before saving, so later lookups by
                // AppPrefs cartId find this basket; the previous clear leaves only this basket in
                // the table.
                return@flatMap saveBasket(response.result)
                    .andThen(Single.just(response))
            }.observeOn(AndroidSchedulers.mainThread())
    }

    // загружает корзину с shopId = 1 и сохраняет её в бд
    fun createCart(callback: ErrorCallback): Single<CartResponse> {
        // Asks for shop id 1. With no subscribeOn here, the request and the synchronous getItems
        // lookup inside map run on whatever thread subscribes.
        val userId = AppPrefs.getInstance().userId
        val cartId = AppPrefs.getInstance().cartId
        return ApiManager.getInstance().getBasketProducts(userId, cartId, 1, callback).map { cartResponse: CartResponse ->
            val listOfProducts = getItems()
            // An empty list is replaced too, so the stubs below are appended to a new list the
            // response owns.
            if (cartResponse.result.items == null || cartResponse.result.items.isEmpty()) {
                cartResponse.result.items = ArrayList()
            }
            val listSimple = cartResponse.result.simpleItems
            if (listSimple != null) {
                // For each simple item, one stub is added per stored item with the same id,
                // carrying that stored simpleProductId; with no match, a bare stub with only the
                // id is added.
                for (item in listSimple) {
                    var isExist = false
                    for (itemInBasket in listOfProducts) {
                        if (itemInBasket.id == item.productId) {
                            isExist = true
                            val product = ProductAkaItem()
                            product.id = item.productId
                            product.setSimpleProductId(itemInBasket.simpleProductId)
                            cartResponse.result.items.add(product)
                        }
                    }

                    if (!isExist) {
                        val product = ProductAkaItem()
                        product.id = item.productId
                        cartResponse.result.items.add(product)
                    }
                }
            }
            // The cart id read from prefs before the request overrides whatever the response
            // carried.
            cartResponse.result.setCartId(cartId)
            cartResponse
        }.flatMap {
                // Clears every stored basket before saving, the same order fetchCart uses.
                clearBasketSingle()
                    .andThen(
                        Single.just(
                            it
                        )
                    )
            }
            .flatMap {
                return@flatMap saveBasket(it.result)
                    .andThen(Single.just(it))
            }
    }

    fun getItems(): List<ProductAkaItem> {
        val basket = getBasket(AppPrefs.getInstance().cartId)
        // Empty when no basket is stored under the current cart id.
        return if (basket != null) basket.items else ArrayList()
    }

    fun getBaskets(): List<ResultBasket> {
        return basketDao.getAll()
    }

    fun getBasket(id: Long): ResultBasket? {
        return basketDao.getById(id)
    }

    fun containsProduct(id: Int): Boolean {
        for (item in getItems()) {
            // Matches on simpleProductId when it is positive, else on id. Example: simpleProductId
            // 0 and id 42 match 42; simpleProductId 7 matches only 7.
            val checkID = if (item.simpleProductId > 0) item.simpleProductId else item.id.toLong()
            if (checkID == id.toLong()) {
                return true
            }
        }
        return false
    }

    fun containsProductSuite(id: Int, suiteId: Int): Boolean {
        for (item in getItems()) {
            // The first test matches by id and suite; the second matches by simpleProductId and
            // needs a non-null suite.
            if ((item.id == id) && (item.suite?.toInt() == suiteId)) return true
            if (item.simpleProductId > 0 && item.simpleProductId == id.toLong() &&
                (item.suite != null && item.suite?.toInt() == suiteId)
            ) return true
        }
        return false
    }

    /**
     * Edits only the stored basket: the first item whose id equals the product's productId is
     * removed, its product-set record is deleted, and the whole basket is written back.
     */
    fun removeProduct(model: Product): Completable {
        return basketDao
            .findByIdRx(AppPrefs.getInstance().cartId)
            .flatMapCompletable { basket: ResultBasket ->
                if (basket.items != null && basket.items.isEmpty()) {
                    return@flatMapCompletable Completable.complete()
                }

                val item =
                    basket.items?.firstOrNull { it.id == model.productId }

                if (item == null) return@flatMapCompletable Completable.complete()

                basket.items.remove(item)
                // productset удаление
                ProductSetRepository.deleteById(item.id)
                return@flatMapCompletable basketDao.insertRx(basket)
            }
    }

    fun updateItemQuantity(
        itemId: Long,
        quantity: Int,
        cartId: Int?,
        callback: ErrorCallback
    ): Single<CartResponse> {
        // After the server update succeeds the cart is fetched again, so the Single emits the
        // fresh cart; a failed update skips the fetch.
        return ApiManager.getInstance()
            .updateProductInBasket(itemId, quantity, cartId, callback).flatMap {
                fetchCart(callback)
            }
    }

    fun saveBasket(model: ResultBasket): Completable {
        return basketDao.insertRx(model)
    }

    fun addProductsToBasket(models: List<Product>) {
        // Runs synchronously on the caller's thread and does nothing when no basket is stored
        // under the current cart id.
        val basket = basketDao.getById(AppPrefs.getInstance().cartId)
        if (basket != null) {
            val list: MutableList<ProductAkaItem> = ArrayList()
            for (product in models) {
                list.add(BasketItemMapper().toBasketItem(product))
            }
            if (basket.items == null) basket.items = ArrayList()
            basket.items.addAll(list)
            basketDao.insert(basket)
        }
    }

    /**
     * This is the Completable form used inside the fetch chains; clearBasketCache below calls a
     * separate DAO method directly.
     */
    fun clearBasketSingle(): Completable {
        return basketDao.clearAll()
    }

    fun clearBasketCache() {
        basketDao.clear()
    }

    fun removeItem(id: Int, cartId: Int?, callback: ErrorCallback): Single<CartResponse> {
        return ApiManager.getInstance()
            .deleteProductFromBasket(id, cartId, callback)
            .flatMap { fetchCart(callback) }
    }

    fun moveProductToFavorites(
        product: ProductAkaItem, callback: ErrorCallback
    ): Single<CartResponse> {
        val userId = AppPrefs.getInstance().userId

        // Service rows pass null; other rows pass parentProductId when set, else their own id.
        val cartId = if (product.itemType == ItemType.SERVICE) null else {
            if (product.parentProductId != null) product.parentProductId else product.id
        }

        // Steps run in order: add the product to favorites, add its kit if there is one, delete
        // the row by itemId, then refetch; an error at any step stops the later ones.
        return ApiManager.getInstance()
            .addToFavorites(userId, product.id.toLong(), callback)
            .flatMap {
                if (product.productKit != null) {
                    ApiManager.getInstance()
                        .addToFavorites(userId, product.productKit.id.toLong(), callback)
                } else Single.just(it)
            }
            .flatMap {
                ApiManager.getInstance().deleteProductFromBasket(product.itemId, cartId, callback).subscribeOn(Schedulers.io())
            }
            .flatMap { fetchCart(callback) }
    }

    val summaryQuantity: Int
        get() {
            val basket = getBasket(AppPrefs.getInstance().cartId)
            // 0 when no basket is stored under the current cart id.
            return basket?.summary_qty ?: 0
        }

    /**
     * The cart id is read when the property is accessed, so an observer obtained earlier keeps
     * watching the old id after it changes.
     */
    val basketLiveData: LiveData<ResultBasket>
        get() = basketDao.observeById(AppPrefs.getInstance().cartId)
}
