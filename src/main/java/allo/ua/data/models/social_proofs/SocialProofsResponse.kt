/*
 * Gson wrapper for a response whose result key holds a nullable SocialProofsModel.
 */
package allo.ua.data.models.social_proofs

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class SocialProofsResponse(
    @SerializedName("result") val result: SocialProofsModel? = null,
) : BaseResponse()
