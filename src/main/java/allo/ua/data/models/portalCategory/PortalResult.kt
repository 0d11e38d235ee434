/*
 * Holds a portal's id, category, name and entries, with defaults for any keys the JSON leaves out.
 */
package allo.ua.data.models.portalCategory

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PortalResult(
    val id: Long = 0,
    @SerializedName("category_id") val categoryId: Int = 0,
    val name: String = "",
    val items: MutableList<PortalModel> = mutableListOf()
) : Serializable
