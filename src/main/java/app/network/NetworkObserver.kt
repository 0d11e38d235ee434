/*
 * Builds a NetworkObserver that reports connectivity and notifies a StateListener. Factory.create
 * returns a ConnectivityObserver only when observing is required, a ConnectivityManager exists,
 * ACCESS_NETWORK_STATE is granted and construction does not throw. Every other path returns
 * NoOpNetworkObserver, which reports connected.
 */
package app.network

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.imagecache.CacheLogHelper
import app.imagecache.CacheLogger

interface NetworkObserver {
    val isConnected: Boolean
    fun shutdown()

    fun interface StateListener {
        fun onStatusChanged(connected: Boolean)
    }

    companion object Factory {
        fun create(
            context: Context,
            isRequired: Boolean,
            listener: StateListener,
            logger: CacheLogger?
        ): NetworkObserver {
            if (!isRequired) {
                return NoOpNetworkObserver
            }

            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (connectivityManager == null || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
                // Writes at level 5 only when the logger's threshold is 5 or lower.
                if (logger != null && logger.level <= 5) {
                    logger.log("NetworkObserver", 5, "Unable to register network observer.", null)
                }
                return NoOpNetworkObserver
            }

            return try {
                ConnectivityObserver(connectivityManager, listener)
            } catch (e: Exception) {
                if (logger != null) {
                    CacheLogHelper.logThrowable(logger, "NetworkObserver", RuntimeException("Failed to register network observer.", e))
                }
                NoOpNetworkObserver
            }
        }
    }
}
