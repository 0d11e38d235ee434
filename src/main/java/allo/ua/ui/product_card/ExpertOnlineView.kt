/*
 * Shows an expert-consultation card built from a ConnectLinkInfo and opens the matching link. bind
 * fills in the texts and wires two taps. The action tap checks the working hours; within hours it
 * opens the link at once if a user id exists, or after a successful login otherwise. Outside hours
 * it shows the terms of work as a toast. The arrow tap opens a fixed deep link through
 * MainActivity. openWebLink first calls the caller's listener, then adds the OS and client id and
 * opens the link in a web view fragment.
 */
package allo.ua.ui.product_card

import allo.ua.R
import app.view.MainView
import allo.ua.data.models.ConnectLinkInfo
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.auth2.AuthorizationDialog
import app.callbacks.FragmentNavigator
import app.ui.binding.ScrollContentBinding
import app.prefs.AppPrefs
import app.webview.ChromeWebViewFragment
import java.util.Calendar

class ExpertOnlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Dismiss callback for the login dialog. It opens the link only when the dialog reports a
     * successful login, so a dismissal without login does nothing.
     */
    private class LoginResultCallback(
        private val owner: ExpertOnlineView,
        private val info: ConnectLinkInfo,
        private val listener: () -> Unit
    ) : (Boolean) -> Unit {
        override fun invoke(authorized: Boolean) {
            if (authorized) {
                owner.openWebLink(info.link, listener)
            }
        }
    }

    private var binding: ScrollContentBinding = ScrollContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(info: ConnectLinkInfo, listener: () -> Unit) {
        binding.valueText.text = info.title
        binding.labelText.text = info.description
        binding.titleText.text = info.linkLabel
        binding.captionText.text = info.termsOfWork

        binding.divider.setOnClickListener { handleActionClick(info, listener) }
        binding.arrowIcon.setOnClickListener { openExpertPage() }
    }

    private fun handleActionClick(info: ConnectLinkInfo, listener: () -> Unit) {
        if (isOpenNow(info)) {
            if (Utils.hasUserId()) {
                openWebLink(info.link, listener)
            } else {
                val dialog = AuthorizationDialog.newInstance().setOnDismissListener(LoginResultCallback(this, info, listener))
                // Casts the context to FragmentActivity to reach its fragment manager.
                dialog.show((context as FragmentActivity).supportFragmentManager, AuthorizationDialog.getTag())
            }
        } else {
            showTermsToast(info.termsOfWork, R.drawable.ic_toast_clock)
        }
    }

    private fun isOpenNow(info: ConnectLinkInfo): Boolean {
        // Compares the current time with today's opening and closing times, given as "HH:mm".
        // Example: 09:00 to 21:00 gives true at 20:59 and false at 21:00. A closing time earlier
        // than the opening time never gives true. A missing or non-numeric part throws an
        // exception, which is logged and treated as closed.
        return try {
            val openingTimeRaw = info.openingTime
            val openingTimeText = openingTimeRaw.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val closingTimeRaw = info.closingTime
            val closingTimeText = closingTimeRaw.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, openingTimeText[0].toInt())
            calendar.set(Calendar.MINUTE, openingTimeText[1].toInt())
            calendar.set(Calendar.SECOND, 0)
            val openingTime = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, closingTimeText[0].toInt())
            calendar.set(Calendar.MINUTE, closingTimeText[1].toInt())
            calendar.set(Calendar.SECOND, 0)
            val closingTime = calendar.timeInMillis
            openingTime <= currentTime && currentTime < closingTime
        } catch (e: Exception) {
            LogUtil.logMessage(e.message)
            false
        }
    }

    private fun openExpertPage() {
        val intent = Intent(context, MainActivity::class.java)
        intent.data = "shopmobile://?cms=36449/url=https://shop.example/ua/expert-online/?mobile-app=1".toUri()
        context.startActivity(intent)
    }

    private fun showTermsToast(text: String, iconResId: Int) {
        // The toast is shown only when the context is a FragmentNavigator.
        if (context is FragmentNavigator) {
            (context as MainView).showCustomToast(text, iconResId, -1, 1000)
        }
    }

    private fun openWebLink(url: String, listener: () -> Unit) {
        // The listener runs before the link is built, even when the context is not MainActivity
        // and no fragment is added.
        listener.invoke()
        val link = StringBuilder()
        val clientId = AppPrefs.getInstance().clientId
        link.append(url)
        // Appends with "&", so url must already carry a query. Example: "p?a=1" with client id 42
        // becomes "p?a=1&os=android&client_id=42".
        link.append("&os=android")
        // With a client id of -1 the parameter is left out.
        if (clientId != -1) {
            link.append("&").append("client_id").append("=").append(clientId)
        }
        if (context is MainActivity) {
            (context as MainActivity).addFragment(
                ChromeWebViewFragment.newInstance(link.toString()),
                ChromeWebViewFragment.getTag(),
                true
            )
        }
    }

}
