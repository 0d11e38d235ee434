/*
 * Mirrors the repository's LiveData into a MediatorLiveData that the fragment observes, and sends
 * deletes straight to the repository. loadNotifications reads all items once, flags each one as
 * viewed and writes them back on a computation thread, and the subscription is kept in
 * disposables.
 */
package app.notifications

import allo.ua.data.room.model.Notification
import app.schedulers.AndroidSchedulers
import androidx.lifecycle.MediatorLiveData
import app.push.NotificationRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import app.viewmodel.BaseViewModel

/**
 * Populate notifications [List] with items from database
 */
class NotificationCenterViewModel : BaseViewModel() {

  private val repository = NotificationRepository
  private val notifications = MediatorLiveData<List<Notification>>()

  init {
    // Each repository emission replaces the whole value with the current list.
    notifications.addSource(repository.allLiveData) { notifications.value = it }
  }


  fun loadNotifications() {
    disposables.add(
      this.repository.allSingle.map { itemList ->
        for (i in itemList) {
          i.setViewed(true)
        }
        this.repository.insertAll(itemList)
      }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
    )
  }

  fun deleteNotification(notificationId: Int) {
    repository.deleteById(notificationId)
  }

  fun getNotifications(): MediatorLiveData<List<Notification>> = notifications

  fun clearAll() {
    repository.deleteAll().subscribe()
  }
}
