/*
 * Serializable cache of the last filter response together with the product payload for one list
 * source. Each isCashFor check needs the filter response plus the payload for its source, so
 * callers store both before relying on the cache. clear drops every cached response but keeps
 * type. equals and hashCode compare all six properties, including type.
 */
package allo.ua.data.models.filter

import app.filter.ProductListSource

import allo.ua.data.models.Products
import allo.ua.data.models.promo.PromoListResponse
import allo.ua.data.models.promo.PromoProductsResponse
import allo.ua.data.models.search.ProductSearch

import java.io.Serializable

data class FilterCash(
    var type: ProductListSource = ProductListSource.CATEGORY,
    var cashFilterResponse: FilterResponse? = null,
    var cashProducts: Products? = null,
    var cashProductSearch: ProductSearch? = null,
    var cashPromoDetailsProductsResponse: PromoProductsResponse? = null,
    var cashPromoListResponse: PromoListResponse? = null
) : Serializable {
    
    /**
     * type is left as it is, so the cache stays tied to its source after clearing.
     */
    fun clear() {
        cashFilterResponse = null
        cashProducts = null
        cashProductSearch = null
        cashPromoDetailsProductsResponse = null
        cashPromoListResponse = null
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares javaClass, so an instance of a subclass never equals a plain FilterCash, even
        // with identical properties.
        if (javaClass != other?.javaClass) return false
        
        other as FilterCash
        
        if (type != other.type) return false
        if (cashFilterResponse != other.cashFilterResponse) return false
        if (cashProducts != other.cashProducts) return false
        if (cashProductSearch != other.cashProductSearch) return false
        if (cashPromoDetailsProductsResponse != other.cashPromoDetailsProductsResponse) return false
        if (cashPromoListResponse != other.cashPromoListResponse) return false
        
        return true
    }
    
    /**
     * Null properties add 0, matching equals, where two nulls count as equal. Fields are folded
     * with 31 in the same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (cashFilterResponse?.hashCode() ?: 0)
        result = 31 * result + (cashProducts?.hashCode() ?: 0)
        result = 31 * result + (cashProductSearch?.hashCode() ?: 0)
        result = 31 * result + (cashPromoDetailsProductsResponse?.hashCode() ?: 0)
        result = 31 * result + (cashPromoListResponse?.hashCode() ?: 0)
        return result
    }
    
    /**
     * Checks presence only, not type. A cache filled for another source that happens to hold
     * cashProducts also passes.
     */
    fun isCashForCategoryPartnerProduct(): Boolean {
        return cashFilterResponse != null && cashProducts != null
    }
    
    fun isCashForPromoDetail(): Boolean {
        return cashFilterResponse != null && cashPromoDetailsProductsResponse != null
    }
    
    fun isCashForSearch(): Boolean {
        return cashFilterResponse != null && cashProductSearch != null
    }
    
    fun isCashForListPromo(): Boolean {
        return cashFilterResponse != null && cashPromoListResponse != null
    }
    
    override fun toString(): String {
        return "FilterCash(type=$type, cashFilterResponse=$cashFilterResponse, cashProducts=$cashProducts, cashProductSearch=$cashProductSearch, cashPromoDetailsProductsResponse=$cashPromoDetailsProductsResponse, cashPromoListResponse=$cashPromoListResponse)"
    }
}
