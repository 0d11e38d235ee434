/*
 * Declares insert, listing and deletion by id for bought-on-credit records, each returning its
 * result directly.
 */
package app.repository2

import allo.ua.data.room.model.BoughtOnCredit

interface BoughtOnCreditDao {

    fun insert(model: BoughtOnCredit?)

    fun getAll(): List<BoughtOnCredit>

    fun deleteById(itemId: Long)
}
