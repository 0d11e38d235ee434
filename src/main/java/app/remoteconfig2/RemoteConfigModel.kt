/*
 * Top-level remote config response that Gson fills from JSON, with one field for each section
 * model, and it extends BaseResponse. Its three helpers scan promoBlocks and give a null or false
 * result when the list is missing.
 */
package app.remoteconfig2

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class RemoteConfigModel(
    @SerializedName("loyaltyCharity")
    val loyaltyCharity: LoyaltyCharity,
    @SerializedName("authorisation")
    val authorisation: Authorisation,
    @SerializedName("configuration")
    val configuration: Configuration,
    @SerializedName("main_popup")
    val mainPopup: MainPopup,
    @SerializedName("search_tags")
    val searchTags: List<SearchTag>,
    @SerializedName("promo_blocks")
    val promoBlocks: List<PromoBlock>,
    @SerializedName("loyalty_registration_block")
    val loyaltyRegistrationBlock: LoyaltyRegistrationBlock?
) : BaseResponse() {
    // Gson may leave the list unset despite the declared type
    fun findPromoBlock(): PromoBlock? {
        // Returns the first block with both style 5 and type "promo". It gives null if no block
        // matches or the list is absent.
        return promoBlocks?.find { it.style == 5 && it.type == "promo" }
    }

    fun hasBlockIdFive(): Boolean {
        // The Elvis fallback turns a missing list into false, and an empty list also gives false.
        return promoBlocks?.any { it.blockId == 5 } ?: false
    }

    fun hasBlockIdTwo(): Boolean {
        // This is the same scan as hasBlockIdFive, but it matches blockId 2.
        return promoBlocks?.any { it.blockId == 2 } ?: false
    }
}
