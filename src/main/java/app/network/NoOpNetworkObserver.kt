/*
 * Used when connectivity is not watched: it always reports connected, and shutdown does nothing.
 */
package app.network

internal object NoOpNetworkObserver : NetworkObserver {
    override val isConnected: Boolean
        get() = true
    override fun shutdown() = Unit
}
