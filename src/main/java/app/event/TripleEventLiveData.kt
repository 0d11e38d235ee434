package app.event

import androidx.lifecycle.u_2

/**
 * Each post wraps the triple in a new Event so it is handled once.
 */
class TripleEventLiveData : u_2<Event<Triple<Boolean, Boolean, Boolean>>>() {
    fun postTriple(triple: Triple<Boolean, Boolean, Boolean>) {
        m(Event(triple))
    }
}
