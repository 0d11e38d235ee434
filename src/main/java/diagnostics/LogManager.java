/*
 * Gives app-wide access to a single LogStore built from the application context, with each public
 * method delegating to it.
 */
package diagnostics;

import allo.ua.AlloApplication;

import R.LogRecord;

import java.io.File;

public class LogManager {

    private static LogManager instance;
    private LogStore store;

    private LogManager(){
        store = new LogStore(AlloApplication.getAppContext());
    }

    /**
     * The first call creates the instance, and its LogStore creates the log directory on disk.
     */
    public static LogManager getInstance(){
        if (instance == null){
            instance = new LogManager();
        }

        return instance;
    }

    public void save(LogRecord record){
       store.save(record);
    }

    public File getScreenshotFile(){
        return store.screenshotFile();
    }

    public File getLogArchive(){
        return store.prepareArchive();
    }
}
