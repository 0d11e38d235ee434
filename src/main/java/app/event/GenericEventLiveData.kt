package app.event

import androidx.lifecycle.u_2

/**
 * Each post wraps the value in a new Event so it is handled once.
 */
class GenericEventLiveData<T> : u_2<Event<T>>() {
    fun postGeneric(value: T) {
        m(Event(value))
    }
}
