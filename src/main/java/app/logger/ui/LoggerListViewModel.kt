package app.logger.ui

import Sd.p_2
import android.content.Context
import androidx.lifecycle.K_2
import androidx.lifecycle.u_2
import com.calrevio.logger.database.LogModel
import com.calrevio.logger.database.LogRepositoryImpl
import oe.g_2

internal class LoggerListViewModel : BaseViewModel() {

    val logs = u_2<List<LogModel>>()

    fun clearAllLogs(context: Context) {
        g_2.b(K_2.a(this)) {
            try {
                LogRepositoryImpl.clearLogTable(context)
                // An empty list makes observers show the empty view and dim the clear button.
                logs.m(arrayListOf())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    fun getData(context: Context) {
        g_2.b(K_2.a(this)) {
            logs.m(p_2.t0(LogRepositoryImpl.loadLogs(context)))
        }
    }
}
