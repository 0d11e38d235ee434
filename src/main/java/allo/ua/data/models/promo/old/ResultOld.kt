/*
 * Payload of the promotions response: breadcrumbs, the filter lists and the promotion entries.
 * Each one is nullable, so callers must handle a key that is missing.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BreadcrumbsModel
import java.io.Serializable

class ResultOld : Serializable {
    @SerializedName("breadcrumbs")
    var breadcrumbs: List<BreadcrumbsModel>? = null

    @SerializedName("filters")
    var filters: FiltersOld? = null

    @SerializedName("promotions")
    var promotions: List<PromoModelOld>? = null

}
