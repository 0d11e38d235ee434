/*
 * BaseResponse subclass holding optional client and register info, plus a balance that is declared
 * non-null and starts as a new BalanceModel.
 */
package allo.ua.data.models.allo_cyratec

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

class TelsaRoInfoResponse:BaseResponse(){
    @SerializedName("client_info")
    var clientInfo: ClientInfoModel? = null

    @SerializedName("register_info")
    var registerInfo: RegisterInfoModel? = null

    @SerializedName("balance")
    val balance: BalanceModel = BalanceModel()
}
