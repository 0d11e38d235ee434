/*
 * Builds the Dorsalin SDK configuration from two values read from SecureStorage and a set of fixed
 * settings. It then sets global flush and push-check flags on the SDK object and starts the SDK
 * against the application instance. The stored values are read each time initialize runs, so they
 * must be saved before the call. A failure inside Dorsalin.init is logged through Timber and
 * swallowed, so callers get no signal that tracking did not start.
 */
package app.analytics2

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.utils.AdditionalType
import androidx.core.content.ContextCompat
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.FlushMode
import app.prefs.SecureStorage
import timber.log.Timber

object DorsalinInitializer {

    fun initialize() {
        val authToken = "Token " + SecureStorage.readValue(AdditionalType.indexLabel(6))
        val projectToken = SecureStorage.readValue(AdditionalType.indexLabel(5))

        val configuration = DorsalinConfiguration().apply {
            // When no project token is stored, the configuration's projectToken is left unset
            // rather than assigned null.
            if (projectToken != null) {
                this.projectToken = projectToken
            }
            authorization = authToken
            baseURL = "https://api.dorsalin.com"
            // Request logging stays off so the authorization header is never written to the log
            httpLoggingLevel = DorsalinConfiguration.HttpLoggingLevel.NONE
            automaticPushNotification = true
            tokenTrackFrequency = DorsalinConfiguration.TokenFrequency.EVERY_LAUNCH
        }
        Dorsalin.flushMode = FlushMode.IMMEDIATE
        Dorsalin.checkPushSetup = false
        // These settings must be on the configuration before Dorsalin.init reads it below.
        configuration.automaticSessionTracking = true
        configuration.pushIcon = R.drawable.ic_stat_allo_now
        configuration.pushAccentColor = ContextCompat.getColor(AlloApplication.getInstance(), R.color.orange)
        try {
            Dorsalin.init(AlloApplication.getInstance(), configuration)
        } catch (e: Exception) {
            Timber.e(e, "Dorsalin init failed.")
        }
    }

}
