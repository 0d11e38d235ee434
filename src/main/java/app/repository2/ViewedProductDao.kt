/*
 * Declares storage access for viewed products, read as a direct list, as LiveData or as a Single.
 * Inserts of one or many items each return a Completable.
 */
package app.repository2

import allo.ua.data.room.model.ViewedProduct
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ViewedProductDao {

    fun getAll(): List<ViewedProduct>

    fun observeAll(): LiveData<List<ViewedProduct>>

    fun insert(viewedProduct: ViewedProduct): Completable

    fun insertAll(viewedProducts: List<ViewedProduct>): Completable

    fun getAllSingle(): Single<List<ViewedProduct>>

}
