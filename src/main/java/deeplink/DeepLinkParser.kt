/*
 * Maps a deep-link string to a PromoPageType and pulls the matching parameter value out of it.
 * resolveType classifies a link by substring checks on the text after "//?". extractParam uses a
 * type to pick which key to read, preferring an explicit portal or category argument over the url.
 */
package deeplink

import analytics2.PromoPageType

object DeepLinkParser {
    fun extractParam(
        type: PromoPageType,
        portalParam: String? = "",
        categoryParam: String? = "",
        url: String? = ""
    ): String {

        val value = when (type) {
            PromoPageType.PORTAL -> {
                portalParam?.ifBlank {
                    "portal=([^/&]*)".toRegex()
                        .find(url ?: "")?.groups?.get(1)?.value
                } ?: ""
            }
            PromoPageType.CATEGORY -> {
                categoryParam?.ifBlank {
                    "category=([^/&]*)".toRegex()
                        .find(url ?: "")?.groups?.get(1)?.value
                } ?: ""
            }
            // SEARCH and PROMO read only the url; a missing key gives "".
            PromoPageType.SEARCH -> "search=([^/&]*)"
                .toRegex().find(url ?: "")?.groups?.get(1)?.value ?: ""
            PromoPageType.PROMO -> "event=([^/&]*)"
                .toRegex().find(url ?: "")?.groups?.get(1)?.value ?: ""
            else -> ""
        }

        return value
    }

    fun resolveType(deeplink: String): PromoPageType {
        // Without "//?", substringAfter returns the whole link, so the whole link is searched; no
        // match yields MAIN.
        return when {
            // "partner_products" contains "product", so it has to be checked first
            deeplink.substringAfter("//?").contains("partner_products") -> PromoPageType.SELLER_CATALOG
            deeplink.substringAfter("//?").contains("product") -> PromoPageType.PRODUCT_PAGE
            // The first match wins, so "allevent" must precede "event".
            deeplink.substringAfter("//?").contains("allevent") -> PromoPageType.PROMO_LIST
            deeplink.substringAfter("//?").contains("event") -> PromoPageType.PROMO
            // This must precede "category", which it contains.
            deeplink.substringAfter("//?").contains("category_list") -> PromoPageType.CATALOG
            deeplink.substringAfter("//?").contains("category") -> PromoPageType.CATEGORY
            deeplink.substringAfter("//?").contains("home") -> PromoPageType.MAIN
            deeplink.substringAfter("//?").contains("portal") -> PromoPageType.PORTAL
            deeplink.substringAfter("//?").contains("cms") -> PromoPageType.LANDING_PAGE
            deeplink.substringAfter("//?").contains("account_loyalty") -> PromoPageType.CABINET_ALLO_CYRATEC
            deeplink.substringAfter("//?").contains("search") -> PromoPageType.SEARCH
            else -> PromoPageType.MAIN
        }
    }
}
