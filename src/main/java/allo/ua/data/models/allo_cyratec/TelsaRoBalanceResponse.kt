/*
 * BaseResponse subclass for a bonus balance reply, holding a type code, a description, a details
 * url and an optional Balance, plus separate lists of reserved and active CyratecBonus entries;
 * description and balance have no annotation, so they use their property names as JSON keys.
 */
package allo.ua.data.models.allo_cyratec

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class TelsaRoBalanceResponse(
    @SerializedName("bonus_type_code")
    val bonusTypeCode: String,
    val description: String,
    @SerializedName("details_url")
    val detailsURL: String,
    val balance: Balance?,
    @SerializedName("reserve_bonuses")
    val reserveBonuses: List<CyratecBonus>,
    @SerializedName("active_bonuses")
    val activeBonuses: ArrayList<CyratecBonus>
) : BaseResponse()
