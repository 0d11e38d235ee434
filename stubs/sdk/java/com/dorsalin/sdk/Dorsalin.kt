// Stand-in for the Dorsalin tracking SDK (com.dorsalin.sdk, not served by Maven Central). Keeps
// the configuration, the identified customer and the tracked events in memory; nothing is sent.
package com.dorsalin.sdk

import android.content.Context
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.FlushMode
import com.dorsalin.sdk.models.PropertiesList

object Dorsalin {
    class TrackedEvent(val eventType: String?, val properties: PropertiesList)

    var flushMode: FlushMode = FlushMode.PERIOD
    var checkPushSetup: Boolean = true
    var configuration: DorsalinConfiguration? = null
        private set
    var customerIds: CustomerIds? = null
        private set
    var pushToken: String? = null
        private set
    val trackedEvents: MutableList<TrackedEvent> = mutableListOf()

    val isInitialized: Boolean get() = configuration != null

    fun init(context: Context, configuration: DorsalinConfiguration) {
        this.configuration = configuration
    }

    fun trackEvent(properties: PropertiesList, timestamp: Double? = null, eventType: String?) {
        synchronized(trackedEvents) { trackedEvents.add(TrackedEvent(eventType, properties)) }
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds = customerIds
    }

    fun handleNewToken(context: Context, token: String?) {
        pushToken = token
    }
}
