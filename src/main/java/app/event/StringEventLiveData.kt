/*
 * Wraps each posted String in an Event consumed once via getContentIfNotHandled.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class StringEventLiveData : MutableLiveData<Event<String>>() {
    fun postString(value: String) {
        postValue(Event(value))
    }
}
