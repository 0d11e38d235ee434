/*
 * Posts ProgressState snapshots as one-shot Events; postValue accepts calls from any thread.
 */
package app.event

import androidx.lifecycle.MutableLiveData

class ProgressLiveData : MutableLiveData<Event<ProgressState>>() {
    fun postProgress(progress: ProgressState) {
        postValue(Event(progress))
    }
}
