/*
 * Gson-mapped holder for the two filter lists, read from "top_filter" and "type_filter"; each
 * stays null when its key is absent.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FiltersOld : Serializable {
    @SerializedName("top_filter")
    var topFilter: List<TopFilterOld>? = null

    @SerializedName("type_filter")
    var typeFilter: List<TypeFilterOld>? = null

}
