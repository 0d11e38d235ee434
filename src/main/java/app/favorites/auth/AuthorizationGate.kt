/*
 * Decides when to suggest signing in to a user without a user id, and calls a registered listener
 * at most once per process. Callers set the listener, report resume and pause, and report each new
 * screen tag. A screen change while resumed schedules a check three seconds later on the main
 * thread, while onResume checks at once. A prompt needs the gate resumed, not yet shown and not
 * skipped, a screen outside the excluded tags, and the suggestion flag still on in AppPrefs.
 * Showing it, or skipUpdateCheck, turns that flag off for later runs.
 */
package app.favorites.auth

import allo.ua.utils.Utils
import app.auth.verification.VerificationCodeFragment
import app.auth2.AuthorizationDialog
import app.balance3.UserProfileFragment
import app.phoneverify.SmsCodeBottomSheet
import app.prefs.AppPrefs
import basket.BasketFragment
import java.util.concurrent.TimeUnit
import phoneauth.VerifyCodeFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

object AuthorizationGate {
    private var subscription = CompositeDisposable()
    private var screenTag: String? = null
    private var needUpdateListener: () -> Unit = {}
    private var resumed: Boolean = false
    // Screen tags on which the prompt must not be shown
    private val tags = mutableListOf<String>()
    /**
     * Read once when the object is first used; a later sign-in does not change it, only
     * skipUpdateCheck does.
     */
    private var skipCheck = Utils.hasUserId()
    private var updateShown = false

    init {
        tags.add(BasketFragment.getTag())
        tags.add(UserProfileFragment.getTag())
        tags.add(AuthorizationDialog.getTag())
        tags.add(VerifyCodeFragment.TAG)
        tags.add(VerificationCodeFragment.tag)
        tags.add(SmsCodeBottomSheet.className)
        tags.add("StepOneCheckoutFragment")
        tags.add("StepTwoCheckoutFragment")
    }

    private fun noTagMatches(): Boolean {
        return if (tags.isNotEmpty()) {
            tags.none { it == screenTag }
        } else true
    }

    private fun shouldShowUpdate(): Boolean {
        val suggestNeeded = AppPrefs.getInstance().isSuggestAuthorizationNeeded
        return !skipCheck && resumed && !updateShown && noTagMatches() && suggestNeeded
    }

    private fun showNeedUpdate() {
        updateShown = true
        AppPrefs.getInstance().disableSuggestAuthorization()
        needUpdateListener.invoke()
    }

    private fun scheduleUpdateCheck() {
        subscription.add(
            Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (!Utils.hasUserId()) showNeedUpdate() }
        )
    }

    fun onResume() {
        if (subscription.isDisposed) subscription = CompositeDisposable()
        resumed = true
        if (shouldShowUpdate()) showNeedUpdate()
    }

    fun onPause() {
        // Because the listener is reset, it must be set again after each pause before a prompt can
        // reach the caller.
        needUpdateListener = {}
        resumed = false
        subscription.clear()
        if (!subscription.isDisposed) subscription.dispose()
    }

    fun setScreenTag(newScreenTag: String?) {
        screenTag = newScreenTag
        subscription.clear()
        if (shouldShowUpdate()) scheduleUpdateCheck()
    }

    fun skipUpdateCheck() {
        skipCheck = true
        AppPrefs.getInstance().disableSuggestAuthorization()

    }

    fun setNeedUpdateListener(needUpdateListener: () -> Unit) {
        this.needUpdateListener = needUpdateListener
    }
}
