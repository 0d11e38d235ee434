package app.repository2

import allo.ua.data.room.model.ProductSetModel
import androidx.lifecycle.LiveData
import pd.b_2
import pd.x

/**
 * Rows can be removed by model or by Int product id. Of the writes, only upsert and deleteAll
 * return b_2.
 */
interface ProductSetDao {
    fun insert9(product: ProductSetModel?)

    fun observeAll(): LiveData<List<ProductSetModel?>?>?

    fun getAll(): List<ProductSetModel?>?

    fun getAllSingle(): x<List<ProductSetModel?>?>

    fun getById(productId: Int): ProductSetModel?

    fun delete(product: ProductSetModel?)

    fun upsert(product: ProductSetModel?): b_2

    fun deleteById(productId: Int)

    fun deleteAll(): b_2

    fun clear()

}
