package productset

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.ProductSetModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Single instance; the DAO comes from the application-wide database when this object is first
 * used.
 */
object ProductSetRepository : ProductSetSource {
    private val dao = AlloDatabase.getDatabase(AlloApplication.getInstance()).productSetDao()

    /**
     * Delete model from database
     *
     * @param id unique data model identifier
     */
    override fun deleteById(id: Int) {
        dao.deleteById(id)
    }

    /**
     * Save new model to database
     *
     * @param model unique data model
     */
    override fun save(model: ProductSetModel): Completable {
        return dao.upsert(model)
    }

    /**
     * Check exist model in local storage or not
     *
     * @param mainId main product identifier
     * @param packId product package identifier
     * @param subId  sub product identifier
     * @return true - if model exist else false
     */
    override fun containsSet(mainId: Int, packId: Int, subId: Int): Boolean {
        // Loads every stored row and scans in memory; true only when one row matches all three ids
        // at once.
        return getAll().any { it.mainProductId == mainId && it.packageId == packId && it.subProductId == subId }
    }

    /**
     * Get data model by unique model identifier
     *
     * @param id unique data model identifier
     * @return data model instance
     */
    override fun getById(id: Int): ProductSetModel {
        return dao.getById(id)
    }

    /**
     * Insert model to database if model not found in local storage
     *
     * @param model unique data model
     */
    fun insertIfAbsent(model: ProductSetModel) {
        // Insert happens only when no stored row has the same main, package and sub ids; other
        // fields are not compared.
        if (!getAll().any { it.mainProductId == model.mainProductId && it.packageId == model.packageId && it.subProductId == model.subProductId }) {
            dao.insert(model)
        }
    }

    /**
     * Remove all models in local storage
     *
     */
    fun clearAllAsync(): Completable {
        return dao.deleteAll()
    }

    /**
     * Clear table
     */
    fun clearTable() {
        dao.clear()
    }

    /**
     * Delete model from database
     *
     * @param model unique data model
     */
    fun update(model: ProductSetModel) {
        dao.delete(model)
    }

    /**
     * Get all product sets
     *
     * @return list of product sets
     */
    fun observeAll(): LiveData<List<ProductSetModel>> {
        return dao.observeAll()
    }

    /**
     * @return list of product sets on Single
     */
    fun observeAllWithCallback(): Single<List<ProductSetModel>> {
        return dao.getAllSingle()
    }

    /**
     * Get all models in local storage
     *
     * @return current local storage state
     */
    fun getAll(): List<ProductSetModel> {
        return dao.getAll()
    }

}
