/*
 * Fetches the Firebase Analytics app instance id and session id and stores each in AppPrefs. Both
 * fetches start only when the service provider is Google or Play services report success, and each
 * fetch attaches success, complete and failure listeners to a Firebase task. A failure schedules a
 * 30-second delayed retry through RxJava, and that retry repeats the fetch on the main thread only
 * while the stored value is still blank. The two ids keep separate retry counters and separate
 * disposable containers, so one id's retries never cancel or count against the other's.
 */
package app.analytics

import allo.ua.utils.Utils
import android.content.Context
import app.logging.Logger
import app.prefs.AppPrefs
import app.schedulers.AndroidSchedulers
import com.google.android.gms.tasks.Task
import badges.AuthProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Single
import disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers

class AnalyticsInitializer: Initializer {
    /**
     * Counts fired retry timers for the app instance id over this object's whole life; it is never
     * reset, so repeated initialize calls share the same limit of maxRetries re-requests.
     */
    private var appIdRetryCount = 0
    /**
     * Same kind of counter for the session id, kept independently of the app-id one.
     */
    private var sessionIdRetryCount = 0
    private val maxRetries = 3

    private val appIdDisposable = CompositeDisposable()
    private val sessionIdDisposable = CompositeDisposable()

    override fun initialize(context: Context) {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val isServicesAvailable = apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        // Either condition is enough; when neither holds, nothing is requested and the stored ids
        // are left as they were.
        if (
            Utils.getServiceProvider(context) == AuthProvider.GOOGLE
            || isServicesAvailable
        ) {
            requestAppInstanceId(context)
            requestSessionId(context)
        }
    }

    fun initializeIfMissing(context: Context) {
        // Runs the full initialization when either id is blank, so both ids are fetched again even
        // if only one is missing.
        if (AppPrefs.getInstance().analyticsInstanceId.isBlank() ||
            AppPrefs.getInstance().analyticsSessionId.isBlank()) {
            initialize(context)
        }
    }

    private fun requestAppInstanceId(context: Context) {
        // Each of the three listener chains reads the appInstanceId getter again; the success and
        // complete listeners both store a successful result, while only the failure listener
        // drives retries.
        FirebaseAnalytics.getInstance(context)
                .appInstanceId
                .addOnSuccessListener(AppIdSuccessHandler)
        FirebaseAnalytics.getInstance(context)
                .appInstanceId
                .addOnCompleteListener {
                    onAppInstanceIdComplete(it)
                }
        FirebaseAnalytics.getInstance(context)
                .appInstanceId
                .addOnFailureListener { exception: Exception ->
                    scheduleAppIdRetry(context, exception)
                }
    }

    private fun onAppInstanceIdComplete(appInstanceId: Task<String?>) {
        // A failed task is left to the failure listener's retry path; only a successful result,
        // which may be null, is written.
        if (!appInstanceId.isSuccessful) return
        Logger.e("---initGoogleAnalyticsAppInstanceId addOnCompleteListener appInstanceId: ${appInstanceId.result}")
        AppPrefs.getInstance().analyticsInstanceId = appInstanceId.result
    }

    // Retries after 30 seconds while the id is still missing, up to maxRetries times.
    private fun scheduleAppIdRetry(context: Context, e: Exception) {
        // Single.just only starts the timer; the handler ignores the emitted empty string.
        appIdDisposable.add(
            Single.just("")
                .delay(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppIdRetryHandler(context))
        )
    }

    private inner class AppIdRetryHandler(private val context: Context) : (String) -> Unit {
        override fun invoke(p1: String) {
            // Trace: the first retry makes the count 1 and re-requests, and the third makes it 3
            // and still re-requests; a fourth failure makes it 4 and the handler does nothing, so
            // at most four fetches run in all.
            appIdRetryCount++
            val appInstanceId = AppPrefs.getInstance().analyticsInstanceId
            if (appIdRetryCount <= maxRetries) {
                // A value stored in the meantime by the success or complete listener stops the
                // retry here, even if the count allows more.
                if (appInstanceId.isBlank()) {
                    // Clearing disposes the finished timer and any other pending app-id timer
                    // before the new request, so the container does not pile up subscriptions.
                    appIdDisposable.clear()
                    Logger.verbose("---initGoogleAnalyticsAppInstanceId addOnFailureListener repeatCount: $appIdRetryCount")
                    requestAppInstanceId(context)
                }
            }
        }
    }

    /**
     * Stateless singleton reused as the success listener on every request; it writes the id as
     * delivered, null included.
     */
    private object AppIdSuccessHandler : (String?) -> Unit {
        override fun invoke(appInstanceId: String?) {
            Logger.e("---initGoogleAnalyticsAppInstanceId addOnSuccessListener appInstanceId: $appInstanceId")
            AppPrefs.getInstance().analyticsInstanceId = appInstanceId
        }

    }

    private fun requestSessionId(context: Context) {
        FirebaseAnalytics.getInstance(context)
            .sessionId
            .addOnSuccessListener(SessionIdSuccessHandler)
        FirebaseAnalytics.getInstance(context)
            .sessionId
            .addOnCompleteListener {
                onSessionIdComplete(it)
            }
        FirebaseAnalytics.getInstance(context)
            .sessionId
            .addOnFailureListener { exception: Exception ->
                scheduleSessionIdRetry(context, exception)
            }
    }

    private fun onSessionIdComplete(sessionId: Task<Long?>) {
        if (!sessionId.isSuccessful) return
        // A null session id leaves the stored value untouched, so initializeIfMissing still treats
        // it as missing.
        sessionId.result?.let {
            Logger.e("---initGoogleAnalyticsAppInstanceId sessionId addOnCompleteListener appInstanceId: ${it}")
            // Stored as decimal text, so 1234 becomes "1234"; this text is what the retry
            // handler's blank check inspects.
            AppPrefs.getInstance().analyticsSessionId = it.toString()
        }
    }

    private fun scheduleSessionIdRetry(context: android.content.Context, e: Exception) {
        sessionIdDisposable.add(
            Single.just("")
                .delay(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SessionIdRetryHandler(context))
        )
    }

    private inner class SessionIdRetryHandler(private val context: Context) : (String) -> Unit {
        override fun invoke(p1: String) {
            sessionIdRetryCount++
            val sessionId = AppPrefs.getInstance().analyticsSessionId
            if (sessionIdRetryCount <= maxRetries) {
                if (sessionId.isBlank()) {
                    // Mirrors the app-id handler, but this clear only touches session-id timers,
                    // so app-id retries keep running.
                    sessionIdDisposable.clear()
                    Logger.verbose("---initGoogleAnalyticsAppInstanceId sessionId addOnFailureListener repeatCount: $sessionIdRetryCount")
                    requestSessionId(context)
                }
            }
        }
    }

    /**
     * Unlike the app-id handler, this skips null, so an absent session id is never written.
     */
    private object SessionIdSuccessHandler : (Long?) -> Unit {
        override fun invoke(sessionId: Long?) {
            if (sessionId != null) {
                Logger.e("---initGoogleAnalyticsAppInstanceId sessionId addOnSuccessListener appInstanceId: ${sessionId}")
                AppPrefs.getInstance().analyticsSessionId = sessionId.toString()
            }
        }

    }
}
