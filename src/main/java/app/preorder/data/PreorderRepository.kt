/*
 * Gives access to preorders stored in the app database through one DAO.
 */
package app.preorder.data

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.PreorderModel
import androidx.lifecycle.LiveData
import app.repository2.PreorderDao

object PreorderRepository {
    private val preorderDao: PreorderDao = AlloDatabase.getDatabase(AlloApplication.getInstance()).preorderDao()

    /**
     * Calls observeAll on every read instead of caching one LiveData.
     */
    val preorders: LiveData<List<PreorderModel>>
        get() = preorderDao.observeAll()

    fun savePreorder(model: PreorderModel) = preorderDao.insert(model)
}
