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
     * Each call fetches ApiManager.getInstance() at call time, and the filters map is forwarded
     * unchanged.
     */
    fun getPromoListFilters(
        filters: Map<String, String>?,
        callback: ErrorCallback?
    ): Single<FilterResponse> {
        return ApiManager.getInstance().getFiltersForPromoList(filters, callback)
    }

    /**
     * promoId is nullable and forwarded as is, without a check here.
     */
    fun getPromoFilters(
        promoId: Long?,
        filters: Map<String, String>?,
        callback: ErrorCallback?
    ): Single<FilterResponse> {
        return ApiManager.getInstance().getFiltersForPromoDetail(
            promoId,
            filters,
            callback
        )
    }

    /**
     * page, perPage and sort are forwarded without validation.
     */
    fun getPromoProducts(
        promoId: Long?,
        page: Int,
        perPage: Int,
        sort: ProductSort,
        filters: Map<String, String>?,
        callback: ErrorCallback?
    ): Single<PromoProductsResponse> {
        return ApiManager.getInstance().getPromoProducts(
            promoId,
            page,
            perPage,
            sort,
            filters,
            callback
        )
    }

    /**
     * The detail request takes a sort but no paging, unlike getPromoProducts.
     */
    fun getPromoDetail(
        promoId: Long?,
        filters: Map<String, String>?,
        sort: ProductSort,
        callback: ErrorCallback?
    ): Single<PromoDetailResponse> {
        return ApiManager.getInstance().getPromoDetail(
            promoId,
            filters,
            sort,
            callback
        )
    }

     /**
      * This is the only request here scoped by city and language code.
      */
     fun getPromoList(
        page: Int,
        perPage: Int,
        cityId: String?,
        langCode: String?,
        filters: Map<String, String>?,
        callback: ErrorCallback?
    ): Single<PromoListResponse> {
        return ApiManager.getInstance().getPromoList(
            page,
            perPage,
            cityId,
            langCode,
            filters,
            callback
        )
    }
}
