/*
 * Exposes a view's clicks as an Observable emitting Unit per click.
 */
package app.view.rx

import android.view.View
import io.reactivex.rxjava3.core.Observable

fun View.clicks(): Observable<Unit> = ViewClickObservable(this)
