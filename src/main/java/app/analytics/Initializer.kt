/*
 * Contract for a component that sets itself up from an Android Context.
 */
package app.analytics

import android.content.Context

interface Initializer {
    fun initialize(context: Context)
}
