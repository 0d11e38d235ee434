/*
 * Wraps each posted value of any type in a new one-shot Event.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class GenericEventLiveData<T> : MutableLiveData<Event<T>>() {
    fun postGeneric(value: T) {
        postValue(Event(value))
    }
}
