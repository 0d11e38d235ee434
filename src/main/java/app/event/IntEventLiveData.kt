/*
 * Posts integers wrapped in Event, so each value can be consumed once.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class IntEventLiveData : MutableLiveData<Event<Int>>() {
    fun postInt(value: Int) {
        postValue(Event(value))
    }
}
