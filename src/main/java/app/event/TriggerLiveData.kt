/*
 * Signals an occurrence with no payload by posting an Event holding true.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class TriggerLiveData : MutableLiveData<Event<Boolean>>() {
    fun postTrigger() {
        postValue(Event(true))
    }
}
