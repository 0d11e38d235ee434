package app.repository2

import allo.ua.data.room.model.CatalogModel
import androidx.lifecycle.LiveData
import pd.b_2
import pd.x

/**
 * Catalog writes return b_2 values, which replaceAll chains, delete first.
 */
interface CatalogDao {

    fun insert5(models: List<CatalogModel>): b_2

    fun deleteAll2(): b_2

    fun getAllSingle(): x<MutableList<CatalogModel>?>?

    fun observeAll(): LiveData<List<CatalogModel>?>

    // Clears the stored catalog first, then inserts the given models
    fun replaceAll(models: List<CatalogModel>): b_2 = deleteAll2().c(insert5(models))
}
