/*
 * Holds the home screen's state and loads each home section: banners, promo lists with paging,
 * category carousels and their tabs, viewed products, bonuses, a promo detail and social-proof
 * data. Each load method starts an Rx chain that is added to the shared disposables, with the
 * network work on an io thread. Results go to the LiveData fields below, mostly as one-shot events
 * through postGeneric. Errors are logged or sent out as a (message, true) pair on a state field.
 * Plain flags and the page counter keep a second call from starting while a request of the same
 * kind is running.
 */
package app.home

import allo.ua.AlloApplication
import allo.ua.data.api.ApiManager
import allo.ua.data.models.Banner
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.CyratecBonus
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.PromoDetailModel
import allo.ua.data.models.promo.proxy.PromoListProxy
import allo.ua.data.models.social_proofs.SocialProofsResponse
import allo.ua.data.room.model.BrasaTiaCategory
import allo.ua.data.room.model.ViewedProduct
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.telsaro.api.TelsaRoRepository
import app.analytics.AnalyticsInitializer
import app.event.Event
import app.event.GenericEventLiveData
import app.favorites.FavoriteStoreDb
import app.home.sales.BrasaTiaRepository
import app.logging.Logger
import featuretoggles.FeatureToggles
import app.product.ProductIdCache
import app.promo.api.PromoFilterApi
import app.prefs.AppPrefs
import app.remoteconfig2.MainPopup
import app.remoteconfig2.PromoBlock
import app.shop.CityShopState
import sorting.ProductSort
import app.calrator.SocialProofsHelper
import app.viewed.ViewedProductRepoImpl
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Single
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import listtypes.ListItemType
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel : BaseViewModel() {

  val banners = MutableLiveData<List<Banner>>(arrayListOf())
  val promoList = GenericEventLiveData<List<PromoListProxy>>()
  val morePromoList = GenericEventLiveData<List<PromoListProxy>>()
  val products = MutableLiveData<List<Product>>(arrayListOf())
  val favouriteState = GenericEventLiveData<Boolean>()
  val brasaTia = GenericEventLiveData<Triple<String, List<WrapperModel<BrasaTiaCategory>>,
      HashMap<Int, List<Product>>>>()
  val tabProducts = GenericEventLiveData<Triple<Pair<String, Boolean>, Int,
      HashMap<Int, List<Product>>>>()
  val viewedProducts = MediatorLiveData<List<ViewedProduct>>()
  val promoDetail = GenericEventLiveData<Triple<PromoBlock, List<Product>, PromoDetailModel?>>()

  val bannersState = GenericEventLiveData<Pair<String?, Boolean>>()
  val brasaTiaState = GenericEventLiveData<Pair<String, Boolean>>()
  val tabsState = GenericEventLiveData<Pair<String, Boolean>>()
  val promosState = GenericEventLiveData<Pair<String?, Boolean>>()

  val favouriteErrorProduct = GenericEventLiveData<Product>()
  val favouriteProducts = GenericEventLiveData<Product>()

  val mainPopup = GenericEventLiveData<MainPopup>()
  val cyratecBonus = GenericEventLiveData<CyratecBonus?>()

  val calraTorProducts = GenericEventLiveData<List<Product>>()

  /**
   * Creating the view model sets up analytics first, with the application instance as context, if
   * they are not set up yet.
   */
  init {
    val analyticsInitializer = AnalyticsInitializer()
    val context = AlloApplication.getInstance()
    analyticsInitializer.initializeIfMissing(context)
  }

  /**
   * Marks each product in place whose id matches a stored favourite, and returns the same list. It
   * only sets the flag to true and never clears it. The stored favourites are read once for every
   * product, so the work grows with products times favourites. An empty list comes back unchanged.
   */
  private fun markFavourites(items: ArrayList<Product>): ArrayList<Product> {
    items.forEach { product ->
      FavoriteStoreDb.getAll().forEach {
        if (product.productId == it.productId.toInt()) {
          product.isFavourite = true
        }
      }
    }
    return items
  }

  private val viewedProductRepo = ViewedProductRepoImpl
  private val tabRepository = BrasaTiaRepository()
  private val bonusRepository = TelsaRoRepository

  private var isLoading: Boolean = false
  private var isInfoLoading: Boolean = false
  private var isLastPage: Boolean = false

  private var currentPage = 1
  private val isPageLoading = AtomicBoolean(false)

  /**
   * Adds the repository's viewed-products stream as a source, so every change it emits is posted
   * to viewedProducts.
   */
  private fun observeViewedProducts() {
    val viewed = viewedProductRepo.observeViewedProducts()
    viewedProducts.addSource(viewed) { items ->
      viewedProducts.postValue(items)
    }
  }

  fun loadHotBonus() {
    // Only the first active HOT bonus is posted, or null when the list is empty. A failure is only
    // logged, so cyratecBonus gets nothing.
    disposables.add(bonusRepository.getTelsaRoBalance(BonusType.HOT, this)
      .map { response ->
        response.activeBonuses
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { bonuses ->
          cyratecBonus.postGeneric(bonuses.firstOrNull())
        },
        {
          Logger.forest.logThrowable(it)
        }
      ))
  }

  /**
   * A user with an id has their viewed products fetched from the server first, and the local
   * stream is observed only after that fetch succeeds. If the fetch fails, the error is logged and
   * viewedProducts gets no source. A user without an id goes straight to the local stream.
   */
  fun loadViewedProducts() {
    val userId = Utils.getUserId()
    if (userId != null) {
      disposables.add(viewedProductRepo.fetchViewedProducts(userId, this)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            observeViewedProducts()
          },
          {
            Logger.forest.error(it, "---getViewedProductsFromServer error")
          }
        ))
    } else {
      observeViewedProducts()
    }
  }

  fun loadCyratecInfo() {
    // A call while the info request runs returns without loading.
    if (isInfoLoading) {
      return
    }
    // The flag is cleared in doFinally, so success, error and dispose all let the next call
    // through.
    isInfoLoading = true
    disposables.add(bonusRepository.getTelsaRoInfo(this)
      .subscribeOn(Schedulers.io())
      .doOnSubscribe { showSkeletonMessage() }
      .doFinally {
        isInfoLoading = false
        hideSkeletonMessage()
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { result: TelsaRoInfoResponse ->
          if (!result.error.isNullOrBlank() || result.errorCode == 9004) {
            showToast(result.error)
          } else {
            CityShopState.cyratecInfoLiveData.value = result
          }
        },
        {
          LogUtil.logMessage(it.message)
        }
      ))
  }

  fun loadProducts() {
    disposables.add(viewedProductRepo.fetchViewedProductCards(this)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { response ->
          products.value = response.product
        },
        {
          LogUtil.logMessage(it.message)
        }
      ))
  }

  /**
   * The flag is set on the product before the request, so the request carries the new state. Both
   * failure paths post the product to favouriteErrorProduct.
   */
  fun updateFavourite(product: Product, isFavourite: Boolean) {
    val userId = AppPrefs.getInstance().getUserId()
    product.isFavourite = isFavourite
    disposables.add(viewedProductRepo.toggleFavorite(userId, product, this)
      .subscribeOn(Schedulers.io())
      .doOnSubscribe { showProgress() }
      .doFinally { hideProgressMessage() }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          if (!it.isSuccess) {
            favouriteErrorProduct.postGeneric(product)
          } else {
            // A success always reports the new state. The product goes to favouriteProducts only
            // when it became a favourite, not when it was removed.
            if (product.isFavourite) {
              favouriteProducts.postGeneric(product)
            }
            favouriteState.postGeneric(product.isFavourite)
          }
        },
        {
          LogUtil.logMessage(it.message)
          favouriteErrorProduct.postGeneric(product)
        }))
  }

  fun loadBanners() {
    disposables.add(ApiManager.getInstance().getBanners(null)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // The state pair is (message, isEmptyOrFailed). A non-empty list gives ("", false), a
          // null or empty answer gives (null, true) and keeps the banners as they were, and an
          // error gives (error message, true).
          if (it?.banners != null && it.banners.size > 0) {
            banners.value = it.banners
            bannersState.postGeneric("" to false)
          } else {
            bannersState.postGeneric(null to true)
          }
        },
        {
          bannersState.postGeneric(it.message to true)
        }
      ))
  }

  fun loadBrasaTia(tab: String) {
    // Asks for the tab's categories with 12 products each. The mapping runs on the io thread.
    disposables.add(tabRepository.loadBrasaTia(tab, 12, this)
      .subscribeOn(Schedulers.io())
      .map { tabResponse ->
        val tabs = mutableListOf<WrapperModel<BrasaTiaCategory>>()
        val tabItems = hashMapOf<Int, List<Product>>()

        // Builds a wrapper for each category and keys its products by the numeric category id. For
        // example, categories 5 and 7 give two wrappers and the map {5: products, 7: products}. If
        // two categories share an id, the map keeps only the later one's products, but both
        // wrappers are added.
        tabResponse.categories.forEach { category ->
          tabs.add(WrapperModel(category))
          tabItems[category.categoryId.toInt()] = markFavourites(category.products)
        }

        Triple(tab, tabs, tabItems)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // Set, not posted: the carousels' answers come one after another on the main thread, and
          // a second post before the first is delivered would replace it.
          brasaTia.value = Event(it)
        },
        {
          LogUtil.logMessage(it.message)
          // A failure still answers for this tab, with empty lists, so the observer can tell which
          // carousel came back empty.
          brasaTia.value = Event(Triple(tab, mutableListOf(), hashMapOf()))
        }))
  }

  fun loadTabProducts(tab: String, isNewCategory: Boolean, tabId: Int, page: Int) {
    // One flag covers every tab, so a call made while any tab page is loading is dropped, not
    // queued. The flag is cleared in both subscribe callbacks.
    if (isLoading) {
      return
    }
    isLoading = true
    disposables.add(tabRepository.updateTab(tab, tabId, page, limit = 12, this)
      .subscribeOn(Schedulers.io())
      .map { response ->
        val tabItems = hashMapOf<Int, List<Product>>()
        // The map holds only the requested tabId, so the observer can merge it into what it
        // already shows. The (tab, isNewCategory) pair tells it whether to replace or append.
        tabItems[tabId] = markFavourites(response.result.products)
        Triple(tab to isNewCategory, tabId, tabItems)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          tabProducts.postGeneric(it)
          isLoading = false
        }, {
          LogUtil.logMessage(it.message)
          tabProducts.postGeneric(Triple(tab to isNewCategory, tabId, hashMapOf()))
          isLoading = false
        }))
  }


  fun loadPromoDetail(promoBlockModel: PromoBlock) {
    val promoBanner = PromoFilterApi.getPromoDetail(
      promoId = promoBlockModel.blockId.toLong(),
      requestMap = hashMapOf(),
      sort = ProductSort.getDefault(),
      this
    )
    val promoProductsRes = PromoFilterApi.getPromoProducts(
      promoId = promoBlockModel.blockId.toLong(),
      page = 1,
      pageSize = 24,
      sort = ProductSort.getDefault(),
      request = hashMapOf(),
      this
    )

    // Both requests must succeed. If either one fails, zip fails, nothing is posted and only a
    // debug line is logged. The zipper posts the result itself on the io thread, so the success
    // callback below has nothing to do.
    disposables.add(Single.zip(promoBanner, promoProductsRes) { banner, products ->
      val items = products.result?.products ?: arrayListOf()
      items.forEach { product ->
        ProductIdCache.ids.add(product.productId)
      }
      promoDetail.postGeneric(
        Triple(promoBlockModel, items, banner.result)
      )
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // the result is already posted by the zipper
        },
        { error ->
          Logger.forest.debug("error http: $error")
        }))
  }

  fun loadPromos(loadMore: Boolean = false) {
    if (loadMore) {
      // A load-more is skipped while a page request runs or after a short page. A first load skips
      // neither check and always starts again from page 1.
      if (isPageLoading.get() || isLastPage) return
      isPageLoading.set(true)
    } else {
      // A first load (a new home view) asks for the first page again.
      currentPage = 1
    }
    disposables.add(PromoFilterApi.getPromoList(
      page = currentPage,
      pageSize = 12,
      type = null,
      top = null,
      filterMap = hashMapOf(),
      disposables = this
    )
      .map { response ->
        val promoItems = arrayListOf<PromoListProxy>()
        for (item in response.result.promotions) {
          promoItems.add(
            PromoListProxy(
              promo = item,
              type = ListItemType.PROMO
            )
          )
        }
        promoItems
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        if (loadMore) showSkeleton()
        isPageLoading.set(true)
      }
      .doFinally {
        if (loadMore) hideSkeleton()
        isPageLoading.set(false)
      }
      .subscribe(
        {
          // A page shorter than 12 ends the paging. For example, pages of 12 and then 7 promos
          // move currentPage from 1 to 3, and every later load-more returns early. The page
          // advances only on success, so a failed page is asked for again.
          isLastPage = it.size < 12
          if (loadMore) {
            morePromoList.postGeneric(it)
            currentPage++
          } else if (it.isEmpty()) {
            promosState.postGeneric(null to true)
          } else {
            promoList.postGeneric(it)
            promosState.postGeneric("" to false)
            currentPage++
          }

        },
        {
          // Errors from load-more calls also go to promosState, the same field the first load
          // uses.
          promosState.postGeneric(it.message to true)
          Logger.forest.debug("getPromoItems error: $it")
        }))
  }

  fun loadRemoteConfig() {
    // There is no observeOn here, so both callbacks run on the io thread. The popup is posted with
    // postGeneric.
    disposables.add(ApiManager.getInstance().getRemoteConfig(this)
      .subscribeOn(Schedulers.io())
      .subscribe(
        { config ->
          CityShopState.statusLiveData.value = config
          mainPopup.postGeneric(config.mainPopup)
        },
        {
          LogUtil.logException(it)
        }
      ))
  }

  fun loadSocialProofs(list: List<Product>) {
    if (!FeatureToggles.isCalraTorEnabled()) return
    // One request per product, in list order, so the index in the zipped array is the same as the
    // product's index in the list.
    val requests: MutableList<Single<SocialProofsResponse>> = mutableListOf()
    list.forEach { product ->
      requests.add(SocialProofsHelper.getSocialProofs(product.productId, null))
    }
    disposables.add(Single.zip(requests) { response ->
      response.forEachIndexed { index, item ->
        if (item is SocialProofsResponse && list.size > index) {
          // Each result is set up for the product-of-the-day items and then attached to its
          // product in place, so observers get the same Product objects back.
          item.result?.apply { configProductOfTheDayItems() }
          list[index].calraTor = item.result
          Logger.forest.debug(
            "---updateSocialProofs response watch: ${list[index].calraTor?.watchingNow} --- ${list[index].hashCode()} --- ${item.result?.hashCode() ?: 0}"
          )
        }
      }
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { _, _ ->
        calraTorProducts.postGeneric(list)
      })
  }
}
