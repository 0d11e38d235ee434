package allo.ua.data.room.model

/**
 * Row of notification: a received push message kept for the notification centre. notificationId
 * is the dbId column, date the timestampDate column (epoch millis).
 */
class Notification {
    var notificationId: Int = 0
    var eventId: String? = null
    var isViewed: Boolean = false
    var title: String? = null
    var message: String? = null
    var date: Long = 0
    var contentType: String? = null
    var filters: String? = null
    var imageUrl: String? = null
    var extras: DorsalinPushExtras? = null
}
