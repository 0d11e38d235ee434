/*
 * Declares the product card's server calls, each returning an RxJava Single and taking an
 * ErrorCallback; ProductCardApiImpl implements it by delegating to ApiManager.
 */
package app.productcard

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

interface ProductCardApi {
    fun sendViewed(request: ViewedRequest, callback: ErrorCallback?): Single<BaseResponse>
    fun getInformerBonus(callback: ErrorCallback?): Single<InformerMessageResponse>
    fun getProductCredits(id: Int, priorityCredits: Int, callback: ErrorCallback?): Single<ProductCreditResponse>
    fun getSpecialPriceDescription(id: Int, callback: ErrorCallback?): Single<SpecialPriceDescription>
    /**
     * getInStoreProducts and getMainProductCard are the only calls here whose callback cannot be
     * null.
     */
    fun getInStoreProducts(id: Int, productId: String, callback: ErrorCallback): Single<GetInStoreResponse>
    fun getInformerAccrue(callback: ErrorCallback?): Single<InformerMessageResponse>
    fun getCreditLabelInfo(id: Int, callback: ErrorCallback?): Single<CreditLabelInfoResponse>
    fun getMainProductCard(productId: String, callback: ErrorCallback): Single<MainProductCard>
}
