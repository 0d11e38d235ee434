/*
 * BaseResponse subclass with a transactions list and an is_all_loaded flag; the flag's setter is
 * private, so outside code can read it but only Gson's field access sets it.
 */
package allo.ua.data.models.allo_cyratec

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

class TelsaRoTransactionsResponse:BaseResponse(){

    @SerializedName("is_all_loaded")
    var isAllLoaded = false
        private set

    @SerializedName("transactions_info")
    val transactionsInfo: List<TransactionsInfoModel> = ArrayList()

}
