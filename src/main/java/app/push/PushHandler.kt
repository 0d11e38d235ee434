package app.push

import android.content.Intent
import android.os.Bundle
import pd.b_2

/**
 * Handles an incoming push intent.
 */
fun interface PushHandler {
    fun handle(intent: Intent, content: String?, title: String?, viewed: String?, isAdded: Boolean, extras: Bundle): b_2
}
