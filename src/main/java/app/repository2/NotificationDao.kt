package app.repository2

import allo.ua.data.room.model.Notification
import androidx.lifecycle.LiveData
import pd.b_2
import pd.x

interface NotificationDao {

    fun getAllSingle(): x<MutableList<Notification?>?>

    fun insertAll(notifications: MutableList<Notification?>?)

    fun observeAll(): LiveData<MutableList<Notification?>?>?

    fun updateReadStatus(isViewed: Boolean, id: Int)

    fun insert7(notification: Notification): b_2

    fun deleteById(id: Int)

    fun observeUnread(): LiveData<MutableList<Notification?>?>?

    fun deleteByType(type: String)

    /**
     * Returns a single notification, which may be null.
     */
    fun getLatest(): x<Notification?>?

    fun deleteAll(): b_2
}
