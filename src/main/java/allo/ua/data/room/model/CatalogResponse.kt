/*
 * Gson wrapper whose result key carries the catalog entries, defaulting to an empty list.
 */
package allo.ua.data.room.model

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class CatalogResponse(
    @SerializedName("result") var result: List<CatalogModel> = ArrayList(),
) : BaseResponse()
