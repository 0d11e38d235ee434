/*
 * Forwards requests for promo lists, promo details, promo products and their filters to the
 * ApiManager singleton. Each method passes its arguments on unchanged, ErrorCallback included, and
 * returns the resulting Single. Nothing here subscribes, so running the request and choosing its
 * threads are left to the caller.
 */
package app.promo.api

import allo.ua.data.api.ApiManager
import allo.ua.data.models.filter.FilterResponse
import allo.ua.data.models.promo.PromoDetailResponse
import allo.ua.data.models.promo.PromoListResponse
import allo.ua.data.models.promo.PromoProductsResponse
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single
import sorting.ProductSort

/**
 * API methods for promo actions and their filters
 */
object PromoFilterApi {


    /**
     * Filters for the promo list, sent with the current filterMap.
     */
    fun getPromoListFilters(
        filterMap: Map<String, String>?,
        disposables: ErrorCallback?
    ): Single<FilterResponse> {
        return ApiManager.getInstance().getFiltersForPromoList(filterMap, disposables)
    }

    /**
     * Filters for one promo, requested by promoId with requestMap passed along.
     */
    fun getPromoFilters(
        promoId: Long?,
        requestMap: Map<String, String>?,
        context: ErrorCallback?
    ): Single<FilterResponse> {
        return ApiManager.getInstance().getFiltersForPromoDetail(
            promoId,
            requestMap,
            context
        )
    }

    /**
     * One page of a promo's products; page, pageSize and sort are forwarded as given.
     */
    fun getPromoProducts(
        promoId: Long?,
        page: Int,
        pageSize: Int,
        sort: ProductSort,
        request: Map<String, String>?,
        context: ErrorCallback?
    ): Single<PromoProductsResponse> {
        return ApiManager.getInstance().getPromoProducts(
            promoId,
            page,
            pageSize,
            sort,
            request,
            context
        )
    }

    /**
     * Detail of one promo; requestMap and sort are forwarded together with promoId.
     */
    fun getPromoDetail(
        promoId: Long?,
        requestMap: Map<String, String>?,
        sort: ProductSort,
        context: ErrorCallback?
    ): Single<PromoDetailResponse> {
        return ApiManager.getInstance().getPromoDetail(
            promoId,
            requestMap,
            sort,
            context
        )
    }

     /**
      * One page of promos; type, top and filterMap may be null and are passed on as they are.
      */
     fun getPromoList(
        page: Int,
        pageSize: Int,
        type: String?,
        top: String?,
        filterMap: Map<String, String>?,
        disposables: ErrorCallback?
    ): Single<PromoListResponse> {
        return ApiManager.getInstance().getPromoList(
            page,
            pageSize,
            type,
            top,
            filterMap,
            disposables
        )
    }
}
