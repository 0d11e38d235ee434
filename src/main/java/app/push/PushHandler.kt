/*
 * A single-method contract for storing a push intent; as a fun interface, a lambda can implement
 * it.
 */
package app.push

import android.content.Intent
import android.os.Bundle
import io.reactivex.rxjava3.core.Completable

/**
 * Handles an incoming push intent.
 */
fun interface PushHandler {
    fun handle(intent: Intent, content: String?, title: String?, viewed: String?, isAdded: Boolean, extras: Bundle): Completable
}
