/*
 * Product list item that adds an optional list of similar products, read from the
 * "similar_products" key, which outside code can only read.
 */
package allo.ua.data.models.products

import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.labels.SimilarProduct

import com.google.gson.annotations.SerializedName

class ProductListItem : Product() {

	@SerializedName("similar_products")
	var similarProducts: @JvmSuppressWildcards List<SimilarProduct>? = null
		private set

	fun isProductHaveSimilarProducts() : Boolean {
		// Both null and an empty list give false.
		return !(similarProducts == null || similarProducts?.isEmpty() == true)
	}
}
