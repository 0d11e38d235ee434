package app.logger.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base view model whose messages are shown as toasts by the sheets observing it.
 */
open class BaseViewModel : ViewModel() {
    private val isLoading = MutableLiveData<Boolean>()
    private val pageIndex = MutableLiveData<Int>()

    private val clearEvents = MutableLiveData<Unit>()
    private val refreshEvents = MutableLiveData<Unit>()

    /**
     * Sheets holding this model show each value as a toast; LiveData replays the latest value to
     * new observers.
     */
    val messages = MutableLiveData<String>()
    val toastResId = MutableLiveData<Int>()
}
