/*
 * Receives broadcasts but does nothing with them, because onReceive has an empty body.
 */
package allo.ua.analytic.dorsalin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DorsalinBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

    }
}
