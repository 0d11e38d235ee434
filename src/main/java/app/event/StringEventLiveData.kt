package app.event

import androidx.lifecycle.u_2

/**
 * Each post wraps the string in a new Event so it is handled once.
 */
class StringEventLiveData : u_2<Event<String>>() {
    fun postString(str: String) {
        m(Event(str))
    }
}
