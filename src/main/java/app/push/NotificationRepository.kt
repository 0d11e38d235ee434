/*
 * Stores incoming push notifications as Notification rows through a NotificationDao and gives
 * read, update and delete access to them. handle builds a row from the push intent and its extras
 * and returns the insert as a Completable. Selected extras are copied into DorsalinPushExtras. The
 * DAO is fetched once, on first use of the object, and one CompositeDisposable holds the latest
 * attachAddedFlag subscription.
 */
package app.push

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.DorsalinPushExtras
import allo.ua.data.room.model.Notification
import allo.ua.utils.Utils
import android.content.Intent
import android.os.Bundle
import app.repository2.NotificationDao
import app.logging.Logger
import java.util.Date
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Stores and reads notifications in the local database.
 */
object NotificationRepository : PushHandler {
    private var notificationDao: NotificationDao
    private val disposables = CompositeDisposable()

    init {
        // Runs on first access to the object, so AlloApplication's instance must exist by then.
        notificationDao = AlloDatabase.getDatabase(AlloApplication.getInstance()).notificationDao()
    }

    @Suppress("NOTHING_TO_INLINE")
    private object ErrorLogger {
        inline operator fun invoke(e: Throwable?) {
            Logger.forest.verbose(e?.localizedMessage ?: "Error")
        }
    }

    override fun handle(
        intent: Intent,
        content: String?,
        title: String?,
        viewed: String?,
        isAdded: Boolean,
        extras: Bundle
    ): Completable {
        // Without a title nothing is stored, and Completable.complete() is returned in place of an insert.
        title ?: return Completable.complete()

        return Notification().apply {

            // A "content-type" extra marks a legacy push and is copied as the content type.
            val isLegacy = intent.hasExtra("content-type")

            if (isLegacy) {
                setContentType(intent.getStringExtra("content-type"))
            }

            when {
                intent.hasExtra("id") -> setEventId(intent.getStringExtra("id"))
                intent.hasExtra("content") -> {
                    setEventId(intent.getStringExtra("content"))
                }
            }

            // Filters are set only when buildCategoryFilter returns non-null.
            Utils.buildCategoryFilter(intent.extras)?.let { setFilters(it) }

            // isAdded is stored through setViewed and the viewed argument through setImageUrl. The
            // date is the current epoch time in milliseconds.
            setViewed(isAdded)
            setMessage(content)
            setTitle(title)
            setImageUrl(viewed)
            setExtras(extractExtras(extras))
            setDate(Date().time)
        }.run {
            return@handle insert(this)
        }
    }

    fun insert(model: Notification): Completable {
        return notificationDao.insert(model)
    }

    fun insertAll(list: List<Notification>) {
        notificationDao.insertAll(list)
    }

    fun deleteAll(): Completable {
        return notificationDao.deleteAll()
    }

    fun deleteById(id: Int) {
        notificationDao.deleteById(id)
    }

    fun deleteByEventId(eventId: String) {
        notificationDao.deleteByType(eventId)
    }

    /**
     * Each read of these getters asks the DAO again instead of caching a result.
     */
    val allLiveData get() = notificationDao.observeAll()

    val unreadLiveData get() = notificationDao.observeUnread()

    val allSingle get() = notificationDao.getAllSingle()

    /**
     * Puts the id of the latest stored notification into the intent as "isAdded".
     */
    fun attachAddedFlag(intent: Intent) {
        val latest = notificationDao.getLatest()
        // When getLatest returns null, nothing is subscribed and the intent is left unchanged.
        if (latest != null) {
            // Only the subscription for the newest intent is kept.
            disposables.clear()
            disposables.add(latest.subscribe({
                // A null item leaves the intent untouched. The extra is written when the DAO
                // emits, which need not be before this method returns.
                it ?: return@subscribe
                intent.putExtra("isAdded", it.notificationId)
            }, ErrorLogger::invoke))
        }
    }

    /**
     * Reads each listed key with bundle.get and casts it to String?. Missing keys become null, but
     * a value of another type makes the cast throw ClassCastException.
     */
    fun extractExtras(bundle: Bundle): DorsalinPushExtras = DorsalinPushExtras().apply {
        action = bundle.get("action") as String?
        notificationId = bundle.get("notification_id") as String?
        silent = bundle.get("silent") as String?
        source = bundle.get("source") as String?
        urlParams = bundle.get("url_params") as String?
        utmCampaign = bundle.get("utm_campaign") as String?
        hasTrackingConsent = bundle.get("has_tracking_consent") as String?
        url = bundle.get("url") as String?
        text = bundle.get("text") as String?
        image = bundle.get("image") as String?
        title = bundle.get("title") as String?
        contentType = bundle.get("content-type") as String?
        content = bundle.get("content") as String?
        message = bundle.get("message") as String?
        utmMedium = bundle.get("utm_medium") as String?
        utmSource = bundle.get("utm_source") as String?
        actionId = bundle.get("action_id") as String?
        actionName = bundle.get("action_name") as String?
        actionType = bundle.get("action_type") as String?
        campaignId = bundle.get("campaign_id") as String?
        campaignName = bundle.get("campaign_name") as String?
        campaignPolicy = bundle.get("campaign_policy") as String?
        language = bundle.get("language") as String?
        recipient = bundle.get("recipient") as String?
        sentTimestamp = bundle.get("sent_timestamp") as String?
    }

    /**
     * Passes viewed and dbId straight to updateReadStatus.
     */
    fun updateFlags(viewed: Boolean, dbId: Int) {
        notificationDao.updateReadStatus(viewed, dbId)
    }

}
