/*
 * Turns app events into Dorsalin events and customer identification: banner clicks, cart changes,
 * checkout steps, consent choices, and category and product views. Each event method starts from
 * baseProperties for the device and app fields, adds its own keys with set, and sends the list
 * through Dorsalin.trackEvent under a fixed event type. identifyCustomer sends through
 * Dorsalin.identifyCustomer instead, and checkout tracking is handed to DorsalinEngine according
 * to the current step. The object keeps no state and reads the device configuration, AppPrefs and
 * the passed models on every call.
 */
package app.analytics2

import allo.ua.AlloApplication
import allo.ua.data.models.Banner
import allo.ua.data.models.BreadcrumbsModel
import allo.ua.data.models.basket_cart.ResultBasket
import allo.ua.data.models.productCard.Product
import allo.ua.ui.checkout.models.CheckoutData3
import allo.ua.ui.checkout.models.OrderResponse as Order
import android.os.Build
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList
import app.prefs.AppPrefs

object DorsalinTracker {

    /**
     * Masks out the screen size bits and counts only LARGE and XLARGE as tablet, so a SMALL,
     * NORMAL or undefined size gives device_type mobile.
     */
    private fun isTablet(): Boolean {
        val metrics = AlloApplication.getInstance().resources.configuration
        return (metrics.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Returns a new map on each call, so the keys one event adds never leak into another event.
     */
    fun baseProperties(): PropertiesList {
        return PropertiesList(hashMapOf(
            "os_name" to "Android",
            "os_version" to Build.VERSION.RELEASE,
            "device_model" to Build.MODEL,
            "device_type" to if (isTablet()) "tablet" else "mobile",
            "app_version" to "7.2.0"
        ))
    }

    fun trackBannerClick(banner: Banner) {
        val properties = baseProperties().apply {
            set("action", "click")
            set("banner_id", banner.bannerId)
            set("banner_name", banner.name)
            set("banner_interaction", false)
            set("local_currency", "UAH")
        }
        Dorsalin.trackEvent(properties = properties, eventType = "banner")
    }

    fun trackCartUpdate(resultBasket: ResultBasket, product: Product, totalQty: Int, fullCategories: String?, sourceAttribution: List<BreadcrumbsModel>?, action: String?, fallbackLocation: String?) {
        val properties = baseProperties().apply {
            set("action", action)
            set("price", if (product.oldPrice > 0) product.oldPrice else product.price)
            // The price key holds the old price when one exists, and special_price is added only
            // for a real discount. For example, oldPrice 1200 and price 999 send price 1200 and
            // special_price 999, while oldPrice 0 and price 999 send only price 999.
            if (product.price > 0 && product.oldPrice > product.price) {
                set("special_price", product.price)
            }
            set("title", product.name)
            set("button_copy", fullCategories)
            set("product_id", product.sku)
            set("total_quantity", resultBasket.summary_qty)
            set("magento_category_id", product.categoryId)
            set("brand_id_magento", product.brand)
            set("location", product.urlToProduct ?: fallbackLocation)
            // partner_name is left out, not sent as null, when there is no seller or seller name.
            if (product.seller?.sellerName != null) {
                set("partner_name", product.seller?.sellerName)
            }

            // These keys describe the whole basket, not only the changed product: a list of sku
            // and quantity maps and a flat sku list. A null items list leaves both keys out.
            resultBasket.items?.let { items ->
                val productList = items.map { item -> mapOf("product_id" to item.sku, "quantity" to item.qty) }
                set("product_list", productList)
                set("product_ids", items.map { item -> item.sku })
            }

            // Joins the non-null breadcrumbs' labels with > and appends the product name, so
            // crumbs Phones and Smartphones give Phones>Smartphones>name. A null label adds an
            // empty segment.
            sourceAttribution?.let { breadcrumbs ->
                val compositeString = breadcrumbs.filterNotNull().joinToString(">") { it.label ?: "" }
                set("categories_path", compositeString + ">" + product.name)
            }
        }
        Dorsalin.trackEvent(properties = properties, eventType = "cart_update")
    }

    /**
     * The event depends on currentStep. Step 1 sends one step event for the whole response, step 2
     * sends one order event per order, and any other step sends paid-order events only when
     * isPaymentStep is set. For steps other than 1, a null orders list sends nothing.
     */
    fun trackOrderResponse(response: CheckoutData3) {
        val products = response.orders
        val currentStep = response.currentStep
        if (currentStep == 1) {
            DorsalinEngine.trackStep(response)
        } else if (currentStep == 2) {
            if (products != null) {
                for (p: Order in products) DorsalinEngine.trackOrder(response, p)
            }
        } else if (response.isPaymentStep && products != null) {
            for (p: Order in products) {
                DorsalinEngine.trackPaidOrder(p)
            }
        }
    }

    fun trackConsent(isAccepted: Boolean, category: String){
        val properties = baseProperties().apply {
            set("action", if (isAccepted) "accept" else "reject")
            set("category", category)
            set("valid_until", "unlimited")
        }
        Dorsalin.trackEvent(properties = properties, eventType = "consent")
    }

    fun identifyCustomer() {
        // Without a stored phone, nothing is sent. Most other text fields fall back to an empty
        // string when missing.
        val phone = AppPrefs.getInstance().userPhone ?: return
        val email = AppPrefs.getInstance().userEmail
        val firstName = AppPrefs.getInstance().userName
        val lastName = AppPrefs.getInstance().userLastName
        val middleName = AppPrefs.getInstance().userMiddleName
        // Codes 1 and 2 map to male and female. Any other value, null included, is sent as an
        // empty string.
        val gender = when (AppPrefs.getInstance().userGender) {
            "1" -> "male"
            "2" -> "female"
            else -> ""
        }
        val birthday = AppPrefs.getInstance().userBirthday
        val sbIdMagento = AppPrefs.getInstance().clientId.toString()

        val properties = baseProperties().apply {
            set("phone", if (phone.startsWith("+")) phone.substring(1) else phone)
            set("email", email ?: "")
            set("first_name", firstName ?: "")
            set("last_name", lastName ?: "")
            set("middlename", middleName ?: "")
            set("gender", gender)
            set("birth_date", birthday ?: "")
            set("sb_idmagento", sbIdMagento)
            set("google_push_notification_id", AppPrefs.getInstance().firebaseToken)
        }
        // As in the phone property, one leading plus is dropped, so +123456 becomes 123456.
        val mapIds: CustomerIds = CustomerIds()
            .withId("email", email ?: "")
            .withId("phone", if (phone.startsWith("+")) phone.substring(1) else phone)
        Dorsalin.identifyCustomer(customerIds = mapIds, properties = properties)
    }

    fun trackCategoryView(categoryId: Int, list: ArrayList<Product>, sourceAttribution: List<BreadcrumbsModel>?, fallbackLocation: String?) {
        val productIds = ArrayList<String?>()
        for (p in list)
            productIds.add(p.sku)

        val properties = baseProperties().apply {
            set("category_listed_products", productIds)
            set("location", fallbackLocation ?: "")
            set("magento_category_id", categoryId)
        }
        // With breadcrumbs, categories_path joins the labels with > and category_name takes the
        // last label, or null for an empty list. Without breadcrumbs these keys are omitted.
        if (sourceAttribution != null) {
            val compactBreadcrumbList = sourceAttribution.filterNotNull().map { it.label }
            properties.set("categories_path", compactBreadcrumbList.joinToString(separator = ">"))
            properties.set("categories_ids", compactBreadcrumbList)
            properties.set("category_name", compactBreadcrumbList.lastOrNull())
        }
        Dorsalin.trackEvent(properties = properties, eventType = "view_category")
    }

    /**
     * Uses the same price, seller and breadcrumb-path rules as trackCartUpdate. Here location
     * falls back to an empty string, and no basket or action data is sent.
     */
    fun trackItemView(product: Product, sourceAttribution: List<BreadcrumbsModel>?) {
        val properties = baseProperties().apply {
            set("product_id", product.sku)
            set("title", product.name)
            set("magento_category_id", product.categoryId)
            set("location", product.urlToProduct ?: "")
            set("brand_id_magento", product.brand)
            set("price", if (product.oldPrice > 0) product.oldPrice else product.price)
            if (product.price > 0 && product.oldPrice > product.price) {
                set("special_price", product.price)
            }
            if (product.seller?.sellerName != null) {
                set("partner_name", product.seller?.sellerName)
            }
            if (sourceAttribution != null) {
                val compositeString = sourceAttribution.filterNotNull().joinToString(">") { it.label ?: "" }
                set("categories_path", compositeString + ">" + product.name)
            }
        }
        Dorsalin.trackEvent(properties = properties, eventType = "view_item")
    }

}
