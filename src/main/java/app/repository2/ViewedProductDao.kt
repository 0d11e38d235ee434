package app.repository2

import allo.ua.data.room.model.ViewedProduct
import androidx.lifecycle.LiveData
import pd.b_2
import pd.x

interface ViewedProductDao {

    /**
     * Returns a non-null list, unlike the nullable reads in most other DAOs here.
     */
    fun getAll(): List<ViewedProduct>

    fun observeAll(): LiveData<List<ViewedProduct>?>

    fun insert(viewedProduct: ViewedProduct): b_2

    fun insertAll(viewedProducts: List<ViewedProduct>): b_2

    fun getAllSingle(): x<List<ViewedProduct>>

}
