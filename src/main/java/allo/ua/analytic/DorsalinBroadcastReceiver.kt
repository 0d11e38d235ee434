/*
 * Declares a broadcast receiver whose onReceive ignores every intent it is delivered.
 */
package allo.ua.analytic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DorsalinBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
