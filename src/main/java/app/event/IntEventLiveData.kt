package app.event

import androidx.lifecycle.u_2

/**
 * Each post wraps the value in a new Event so it is handled once.
 */
class IntEventLiveData : u_2<Event<Int>>() {
    fun postInt(value: Int) {
        m(Event(value))
    }
}
