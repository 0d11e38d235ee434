// Stand-in for the Calrevio network logger's store (com.calrevio.logger, not served by Maven
// Central): keeps the logged requests of this process in memory, newest last.
package com.calrevio.logger.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LogRepositoryImpl {
    private static final List<LogModel> LOGS = new ArrayList<>();

    private LogRepositoryImpl() {
    }

    public static void addLog(Context context, LogModel log) {
        synchronized (LOGS) {
            LOGS.add(log);
        }
    }

    public static List<LogModel> loadLogs(Context context) {
        synchronized (LOGS) {
            return new ArrayList<>(LOGS);
        }
    }

    public static void clearLogTable(Context context) throws InterruptedException {
        synchronized (LOGS) {
            LOGS.clear();
        }
    }
}
