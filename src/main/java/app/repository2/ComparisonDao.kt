/*
 * Declares storage access for comparison products: lookup by product id together with category,
 * listing per category, and a swap of two positions. Only insert returns a Completable; the other
 * calls return directly or as LiveData.
 */
package app.repository2

import allo.ua.data.room.model.ComparisonProduct
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

interface ComparisonDao {

    fun insert(product: ComparisonProduct): Completable

    fun insertAll(products: List<ComparisonProduct>)

    fun getAll(): List<ComparisonProduct>

    fun observeAll(): LiveData<List<ComparisonProduct>>

    fun getByIds(productId: Int, category: Int): ComparisonProduct?

    fun deleteById(productId: Int)

    fun getByCategory(category: Int): List<ComparisonProduct>

    fun getAllSync(): List<ComparisonProduct>

    fun swapPositions(position1: Int, position2: Int)
}
