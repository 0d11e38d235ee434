package shipping

import allo.ua.ui.shopsInMap.utils.MapDataType

/**
 * The map of pickup points that an order's shipping_method code is delivered to (the same codes
 * the product card's delivery options open on the map). Courier and other codes have no map.
 */
object ShippingMethodMapper {

    fun toMapDataType(shippingMethod: String?): MapDataType? = when (shippingMethod) {
        "cshipping_warehouse" -> MapDataType.MODE_NOVAPOSHTA
        "cshipping_mistwarehouse" -> MapDataType.MODE_MIST_EXPRESS
        "cshipping_allotvpickup" -> MapDataType.MODE_ALLO_WAREHOUSE_CODE
        "cshipping_pickup" -> MapDataType.MODE_ALLO_TT
        "cshipping_postomat" -> MapDataType.MODE_NP_POSTOMAT
        "cshipping_juwarehouse" -> MapDataType.MODE_JUSTIN
        "cshipping_upwarehouse" -> MapDataType.MODE_UKRPOSHTA
        else -> null
    }
}
