/*
 * Reads values from Firebase Remote Config. Construction sets a one-hour minimum fetch interval
 * and loads defaults from an XML resource. The getters return the currently active values.
 * observeSortOff fetches and activates before it reads the flag.
 */
package remoteconfig

import allo.ua.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.rxjava3.core.Single

class RemoteConfigManager {

    private val sortKey = "SortOff"
    /**
     * FirebaseRemoteConfig.getInstance() is called on first access, which happens in init.
     */
    private val remoteConfigLazy by lazy { FirebaseRemoteConfig.getInstance() }
    private val remoteConfig get() = remoteConfigLazy

    init {
        val config = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        // Neither async task is awaited, so reads made right after construction may come before
        // the settings or defaults are applied.
        remoteConfig.setConfigSettingsAsync(config)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /** Where problem reports go, as the remote config names it. */
    fun getLogRecipient(): String = remoteConfig.getString("log_recipient")

    /**
     * Returns the active value of "log_subject".
     */
    fun getLogSubject(): String = remoteConfig.getString("log_subject")

    // Emits true when the value can't be read or the request fails.
    fun observeSortOff(): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    // The complete listener runs on failure as well as success, so a failed fetch
                    // still reads the active value or the default. Nothing is emitted if the
                    // subscriber has already disposed.
                    if (!emitter.isDisposed) {
                        val sort = try {
                            remoteConfig.getBoolean(sortKey)
                        } catch (_: Exception) {
                            true
                        }
                        emitter.onSuccess(sort)
                    }
                }
        }.onErrorReturnItem(true)
}
