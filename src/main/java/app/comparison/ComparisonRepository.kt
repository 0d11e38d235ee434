/*
 * Defines storage for products picked for comparison, each keyed by product id plus category id.
 * Reads and removals are blocking calls, adding returns an RxJava Completable, and all entries can
 * be watched as LiveData.
 */
package app.comparison

import allo.ua.data.room.model.ComparisonProduct
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

interface ComparisonRepository {
    /**
     * The returned Completable may be null, so callers must check it before subscribing.
     */
    fun addProduct(id: Int, categoryId: Int, categoryName: String): Completable?
    fun containsProduct(id: Int, categoryId: Int): Boolean
    fun removeProduct(id: Int, categoryId: Int)
    fun countProducts(categoryId: Int): Int
    fun getProductIds(categoryId: Int): ArrayList<Int>
    fun clearCategory(categoryId: Int)
    /**
     * Returns the distinct category ids of the stored entries.
     */
    fun getAllCategoryIds(): HashSet<Int>?
    fun getProducts(categoryId: Int): List<ComparisonProduct?>?

    fun saveProducts(models: List<ComparisonProduct>)
    fun observeProducts(): LiveData<List<ComparisonProduct>>
}
