/*
 * Wraps each posted Boolean in a new one-shot Event.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class BooleanEventLiveData : MutableLiveData<Event<Boolean>>() {
    fun postBoolean(value: Boolean) {
        postValue(Event(value))
    }
}
