package app.event

import androidx.lifecycle.u_2

/**
 * Each post wraps the state in a new Event so it is handled once.
 */
class ProgressLiveData : u_2<Event<ProgressState>>() {
    fun postProgress(progress: ProgressState) {
        m(Event(progress))
    }
}
