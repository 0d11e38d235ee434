/*
 * Declares storage access for notifications keyed by Int id: LiveData from observeAll and
 * observeUnread, a read-status update, deletion by id or by type, and a Single from getLatest.
 * Only insert and deleteAll return Completable.
 */
package app.repository2

import allo.ua.data.room.model.Notification
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface NotificationDao {

    fun getAllSingle(): Single<List<Notification>>

    fun insertAll(notifications: List<Notification>)

    fun observeAll(): LiveData<List<Notification>>

    fun updateReadStatus(isViewed: Boolean, id: Int)

    fun insert(notification: Notification): Completable

    fun deleteById(id: Int)

    fun observeUnread(): LiveData<List<Notification>>

    fun deleteByType(type: String)

    fun getLatest(): Single<Notification>

    fun deleteAll(): Completable
}
