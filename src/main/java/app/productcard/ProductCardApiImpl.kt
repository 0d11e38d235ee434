/*
 * Implements ProductCardApi as a singleton object with no state, forwarding each call to the
 * shared ApiManager instance and passing the arguments and error callback through. No scheduling,
 * caching or error mapping happens here. Callers get ApiManager's Single as it is and choose their
 * own threads.
 */
package app.productcard

import allo.ua.data.api.ApiManager
import allo.ua.data.models.BaseResponse
import allo.ua.data.models.SpecialPriceDescription
import allo.ua.data.models.allo_cyratec.InformerMessageResponse
import allo.ua.data.models.credit.ProductCreditResponse
import allo.ua.data.models.productCard.CreditLabelInfoResponse
import allo.ua.data.models.productCard.GetInStoreResponse
import allo.ua.data.models.productCard.MainProductCard
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single
import viewed.ViewedRequest

object ProductCardApiImpl : ProductCardApi {
    override fun sendViewed(request: ViewedRequest, callback: ErrorCallback?): Single<BaseResponse> {
        return ApiManager.getInstance().sendViewedProductsToServer(request, callback)
    }

    override fun getInformerBonus(callback: ErrorCallback?): Single<InformerMessageResponse> {
        return ApiManager.getInstance().getInformerReviewBonus(callback)
    }

    /**
     * The first parameter is named productId here but id in the interface, so a named argument
     * must use the name of whichever type the call goes through.
     */
    override fun getProductCredits(
        productId: Int,
        priorityCredits: Int,
        callback: ErrorCallback?
    ): Single<ProductCreditResponse> {
        return ApiManager.getInstance().getProductCreditItems(productId, priorityCredits, callback)
    }

    override fun getSpecialPriceDescription(
        id: Int,
        callback: ErrorCallback?
    ): Single<SpecialPriceDescription> {
        return ApiManager.getInstance().getSpecialPriceDescription(id, callback)
    }

    override fun getInStoreProducts(
        id: Int,
        productId: String,
        callback: ErrorCallback
    ): Single<GetInStoreResponse> {
        return ApiManager.getInstance().getInStoreList(id, productId, callback)
    }

    override fun getInformerAccrue(callback: ErrorCallback?): Single<InformerMessageResponse> {
        return ApiManager.getInstance().getInformerAccrue(callback)
    }

    override fun getCreditLabelInfo(
        id: Int,
        callback: ErrorCallback?
    ): Single<CreditLabelInfoResponse> {
        return ApiManager.getInstance().getCreditInfo(id, callback)
    }

    /**
     * This method is not in ProductCardApi, so it can only be called on ProductCardApiImpl
     * directly.
     */
    fun getInformerForProduct(
        id: Int,
        callback: ErrorCallback?
    ): Single<InformerMessageResponse> {
        return ApiManager.getInstance().getInformerSeller(id, callback)
    }

    override fun getMainProductCard(
        productId: String,
        callback: ErrorCallback
    ): Single<MainProductCard> {
        // Passes null as ApiManager.getProductCard's second argument and forwards the callback
        // unchanged.
        return ApiManager.getInstance().getProductCard(productId, null, callback)
    }
}
