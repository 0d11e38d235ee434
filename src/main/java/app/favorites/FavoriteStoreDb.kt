/*
 * Singleton that implements the favorite contract by forwarding every call to the Room favorite
 * DAO, and adds list reads and single-row writes. The DAO is fetched once, on first use of the
 * object, from the database built for the application instance.
 */
package app.favorites

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.FavoriteModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Single

object FavoriteStoreDb : FavoriteStore {

    private val dao = AlloDatabase.getDatabase(AlloApplication.getInstance()).favoriteDao()

    override fun insertAll(models: List<FavoriteModel>) {
        dao.insertAll(models)
    }

    override fun deleteAll() {
        dao.deleteAll()
    }

    // Избранное, если строка с таким id существует
    override fun isFavorite(id: Long): Boolean =
        dao.getById(id) != null

    /**
     * Returns a Single, so each subscription yields one list and then completes.
     */
    fun observeAll(): Single<List<FavoriteModel>> = dao.getAllSingle()
    fun observeAllLive(): LiveData<List<FavoriteModel>> = dao.observeAll()
    fun getAll(): List<FavoriteModel> = dao.getAll()
    fun insert(model: FavoriteModel) {
        dao.insert(model)
    }
    fun deleteById(id: Long) {
        dao.deleteById(id)
    }
}
