package formatter

import allo.ua.AlloApplication
import allo.ua.R

/**
 * The title of an order's delivery method from its shipping_method code (the titles the checkout
 * uses for the same codes); any other code, e.g. courier, is shown as it is.
 */
object ShippingMethodFormatter {

    fun format(shippingMethod: String?): String {
        val context = AlloApplication.getInstance()
        return when (shippingMethod) {
            "cshipping_allotvpickup", "cshipping_pickup" -> context.getString(R.string.title_get_from_Allo)
            "cshipping_warehouse" -> context.getString(R.string.title_get_from_NP__checkout)
            "cshipping_mistwarehouse" -> context.getString(R.string.title_get_from_ME_checkout)
            "cshipping_upwarehouse" -> context.getString(R.string.title_get_from_UKR_Poshta_checkout)
            "cshipping_juwarehouse" -> context.getString(R.string.title_get_from_Justin_checkout)
            "cshipping_postomat" -> context.getString(R.string.title_get_from_NP_postomat)
            else -> shippingMethod.orEmpty()
        }
    }
}
