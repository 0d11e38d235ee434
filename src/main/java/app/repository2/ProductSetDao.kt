package app.repository2

import allo.ua.data.room.model.ProductSetModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Rows can be removed by model or by Int product id. Of the writes, only upsert and deleteAll
 * return Completable.
 */
interface ProductSetDao {
    fun insert(product: ProductSetModel?)

    fun observeAll(): LiveData<List<ProductSetModel>>

    fun getAll(): List<ProductSetModel>

    fun getAllSingle(): Single<List<ProductSetModel>>

    fun getById(productId: Int): ProductSetModel

    fun delete(product: ProductSetModel?)

    fun upsert(product: ProductSetModel?): Completable

    fun deleteById(productId: Int)

    fun deleteAll(): Completable

    fun clear()

}
