package app.event

import androidx.lifecycle.u_2

/**
 * Each post wraps the value in a new Event so it is handled once.
 */
class BooleanEventLiveData : u_2<Event<Boolean>>() {
    fun postBoolean(value: Boolean) {
        m(Event(value))
    }
}
