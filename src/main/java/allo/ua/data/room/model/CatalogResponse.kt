package allo.ua.data.room.model

import ApiFieldName.SerializedName
import allo.ua.data.models.BaseResponse

/**
 * result is non-null in Kotlin and starts as an empty list.
 */
data class CatalogResponse(
    @SerializedName("result") var result: List<CatalogModel> = ArrayList(),
) : BaseResponse()
