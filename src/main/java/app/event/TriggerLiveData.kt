package app.event

import androidx.lifecycle.u_2

/**
 * Carries no data: every trigger is a fresh Event holding true.
 */
class TriggerLiveData : u_2<Event<Boolean>>() {
    fun postTrigger() {
        m(Event(true))
    }
}
