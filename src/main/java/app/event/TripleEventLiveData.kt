/*
 * Posts three Boolean flags together as a single Event, so observers receive them as one value.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class TripleEventLiveData : MutableLiveData<Event<Triple<Boolean, Boolean, Boolean>>>() {
    fun postTriple(triple: Triple<Boolean, Boolean, Boolean>) {
        postValue(Event(triple))
    }
}
