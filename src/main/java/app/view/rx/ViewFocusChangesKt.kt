/*
 * Exposes a view's focus state as an Observable that also emits current focus.
 */
package app.view.rx

import android.view.View
import com.jakewharton.rxbinding4.InitialValueObservable

fun View.focusChanges(): InitialValueObservable<Boolean> = ViewFocusObservable(view = this)
