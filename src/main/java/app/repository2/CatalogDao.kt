package app.repository2

import allo.ua.data.room.model.CatalogModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Catalog writes return Completable values, which saveAll chains, delete first.
 */
interface CatalogDao {

    fun insertAll(models: List<CatalogModel>): Completable

    fun deleteAll(): Completable

    fun getAllSingle(): Single<List<CatalogModel>>

    fun observeAll(): LiveData<List<CatalogModel>>

    // Clears the stored catalog first, then inserts the given models
    fun saveAll(models: List<CatalogModel>): Completable = deleteAll().andThen(insertAll(models))
}
