/*
 * Suspend contract for reading every stored log entry and for clearing them.
 */
package app.log

import com.calrevio.logger.database.LogModel

interface LogRepository {
    suspend fun getLogs(): List<LogModel>
    suspend fun clearLogs()
}
