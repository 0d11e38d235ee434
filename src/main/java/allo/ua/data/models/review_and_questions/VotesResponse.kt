/*
 * Extends BaseResponse with a VotesResult that Gson reads from the key result.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import allo.ua.data.models.BaseResponse

data class VotesResponse(
    @SerializedName("result")
    val result: VotesResult,
) : BaseResponse()
