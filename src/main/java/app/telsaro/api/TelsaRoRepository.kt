/*
 * Forwards requests for a bonus balance by type, program info, an informer message by code, paged
 * transactions and registration to the shared ApiManager instance, and returns its Rx Single
 * unchanged. It holds no state: each call looks up ApiManager.getInstance() when invoked and
 * passes the caller's ErrorCallback straight through, so error reporting is left to ApiManager.
 */
package app.telsaro.api

import allo.ua.data.api.ApiManager
import allo.ua.data.models.allo_cyratec.TelsaRoBalanceResponse
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse
import allo.ua.data.models.allo_cyratec.TelsaRoTransactionsResponse
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.ClientInfoModel
import allo.ua.data.models.allo_cyratec.InformerMessageResponse
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterResponse
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single

object TelsaRoRepository {

    fun getTelsaRoBalance(
        type: BonusType,
        responseCallback: ErrorCallback,
    ): Single<TelsaRoBalanceResponse> {
        return ApiManager.getInstance().getTelsaRoBalance(type, responseCallback)
    }

    /**
     * Only this call accepts a null ErrorCallback, which is passed on as is.
     */
    fun getTelsaRoInfo(responseCallback: ErrorCallback?): Single<TelsaRoInfoResponse> {
        return ApiManager.getInstance().getTelsaRoInfo(responseCallback)
    }

    fun getInformerMessage(
        informerCode: String,
        responseCallback: ErrorCallback,
    ): Single<InformerMessageResponse> {
        return ApiManager.getInstance().getTelsaRoInformer(informerCode, responseCallback)
    }

    fun getTelsaRoTransactions(
        page: Int, perPage: Int,
        responseCallback: ErrorCallback,
    ): Single<TelsaRoTransactionsResponse> {
        // page and perPage are passed on unchecked, so any range rules are ApiManager's.
        return ApiManager.getInstance().getTelsaRoTransactions(page, perPage, responseCallback)
    }

    fun registerLoyalty(
        clientInfoModel: ClientInfoModel,
        callback: ErrorCallback,
    ): Single<LoyaltyRegisterResponse> {
        return ApiManager.getInstance().loyaltyRegister(clientInfoModel, callback)
    }
}
