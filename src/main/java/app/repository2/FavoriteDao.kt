/*
 * Declares storage access for favorites keyed by a Long product id, readable as LiveData, as a
 * Single or directly. Every write returns directly.
 */
package app.repository2

import allo.ua.data.room.model.FavoriteModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Single

interface FavoriteDao {

    fun observeAll(): LiveData<List<FavoriteModel>>

    fun getAllSingle(): Single<List<FavoriteModel>>

    fun getAll(): List<FavoriteModel>

    fun getById(productId: Long): FavoriteModel?

    fun deleteById(productId: Long)


    fun insert(favorite: FavoriteModel)

    fun insertAll(favorite: List<FavoriteModel>)

    fun deleteAll()
}
