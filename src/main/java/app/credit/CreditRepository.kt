/*
 * Wraps the bought-on-credit DAO so callers can add and remove entries and list product ids, with
 * getCreditIds dropping duplicate ids through a set.
 */
package app.credit

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.BoughtOnCredit

object CreditRepository {

    private val dao = AlloDatabase.getDatabase(AlloApplication.getInstance()).boughtOnCreditDao()

    fun removeCredit(id: Long) = dao.deleteById(id)

    fun getCreditIds(): List<Long> {
        val ids = ArrayList<Long>()
        ids.addAll(dao.getAll().map { it.productId }.toSet())
        return ids
    }

    fun addCredit(id: Long) = dao
        .insert(BoughtOnCredit(0L, id))
}
