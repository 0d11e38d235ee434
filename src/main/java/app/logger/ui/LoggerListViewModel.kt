/*
 * Holds the log list as LiveData and loads or clears it through LogRepositoryImpl in
 * viewModelScope, posting results so that observers update on the main thread.
 */
package app.logger.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.calrevio.logger.database.LogModel
import com.calrevio.logger.database.LogRepositoryImpl
import kotlinx.coroutines.launch

internal class LoggerListViewModel : BaseViewModel() {

    val logs = MutableLiveData<List<LogModel>>()

    fun clearAllLogs(context: Context) {
        viewModelScope.launch {
            try {
                LogRepositoryImpl.clearLogTable(context)
                // Posts an empty list only after the table is cleared.
                logs.postValue(arrayListOf())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    fun getData(context: Context) {
        viewModelScope.launch {
            logs.postValue(LogRepositoryImpl.loadLogs(context).toList())
        }
    }
}
