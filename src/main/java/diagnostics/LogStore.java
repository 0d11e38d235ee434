/*
 * Appends formatted log records to text files in a logs_allo directory and packs them into
 * logs.zip on request. save wraps the write in a Completable that runs on the RxJava io scheduler.
 * writeReport asks currentLogFile for its target, which is the last file in sorted order. When
 * that file reaches the size limit, a new timestamp-named file is started and the first one is
 * deleted. writeAsync and writeReport are synchronized on the store, so records are written one at
 * a time.
 */
package diagnostics;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.time.DateTimeUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import R.LogFormatter;
import R.LogRecord;

class LogStore {

    private static final String FILE_EXTENSION = ".txt";
    /**
     * Compared against sizeInKb, which rounds down, so a file of 2,047,999 bytes counts as 1999 KB
     * and still takes writes.
     */
    private static final long MAX_LOG_FILE_SIZE_KB = 2000L;
    private static final String ZIP_FILE_NAME = "logs.zip";

    private Context context;
    private File logDir;

    /**
     * context must be set before createLogDir runs, because it reads getFilesDir from it.
     */
    public LogStore(Context context) {
        this.context = context;
        this.logDir = createLogDir();
    }

    /**
     * The lock here covers only building the Completable. writeReport runs later and takes the same lock.
     */
    private synchronized Completable writeAsync(LogRecord record){
        return Completable.create(emitter -> writeReport(record, emitter));
    }

    /**
     * File.delete returns false when there is no archive, and that result is ignored.
     */
    private void deleteOldArchive() {
        File archive = archiveFile();
        if (archive != null) {
            try {
                archive.delete();
            } catch (SecurityException e) {
                Log.e("SecurityException","Error clearOldZipFile: " + e);
            }
        }
    }

    private File createLogDir(){
        logDir = new File(context.getFilesDir(), "logs_allo");
        if (!logDir.exists()) {
            // Creates only this one level; its parent is the app's files directory.
            logDir.mkdir();
        }

        return logDir;
    }

    private void zipLogs() {
        // The archive lives in the same directory that listLogFiles reads, so it is deleted first
        // to keep the old zip out of the new one.
        deleteOldArchive();
        File[] files = listLogFiles();
        if (files == null || files.length == 0) {
            // With nothing to pack, no archive is written, and prepareArchive then returns a path
            // that does not exist.
            Toast.makeText(context, "Log files list is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any exception is printed and swallowed, and an archive written only partly stays on
        // disk.
        try (FileOutputStream dest = new FileOutputStream(archiveFile())){
            try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest))) {
                final int BUFFER = 80000;
                byte[] data = new byte[BUFFER];
                for (File currentFile : files) {
                    FileInputStream fi = new FileInputStream(currentFile);
                    BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                    // getName holds no "/", so lastIndexOf gives -1 and substring(0) keeps the
                    // whole name, e.g. "x.txt".
                    String lastPath = currentFile.getName().substring(currentFile
                            .getName()
                            .lastIndexOf("/") + 1);
                    ZipEntry entry = new ZipEntry(lastPath);
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File currentLogFile() {
        // Deleting the archive on every write means logs.zip is removed by the next save after it
        // is made.
        deleteOldArchive();
        File[] files = listLogFiles();
        if (files == null || files.length == 0) {
            return new File(logDir, DateTimeUtils.currentTimestamp() + FILE_EXTENSION);
        }
        List<File> logFiles = new ArrayList<>(Arrays.asList(files));
        // File.compareTo orders by pathname, and the last file in that order is treated as the
        // current one.
        Collections.sort(logFiles);
        File lastLogFile = logFiles.get(logFiles.size() - 1);
        long fileSize = sizeInKb(lastLogFile);
        // Trace: two files, the last at 2000 KB or more; the first is deleted and a new name is
        // added and returned. With one full file, nothing is deleted, so rollover holds at most
        // two log files.
        if (fileSize >= MAX_LOG_FILE_SIZE_KB) {
            if (logFiles.size() > 1) {
                try {
                    File firstFile = logFiles.remove(0);
                    firstFile.delete();
                } catch (Exception e) {
                    Log.e("getActualLogFile","getActualLogFile error: " + e);
                }
            }
            // This File is not created here; the FileWriter in writeReport creates it on its first
            // append.
            logFiles.add(new File(logDir, DateTimeUtils.currentTimestamp() + FILE_EXTENSION));
        }
        return logFiles.get(logFiles.size() - 1);
    }

    private long sizeInKb(File file) {
        // Integer division: 1535 bytes gives 1.
        return file.length() / 1024;
    }

    private File[] listLogFiles(){
        try {
            // listFiles returns null if the directory is missing or unreadable; a
            // SecurityException also becomes null.
            return logDir.listFiles();
        } catch (Exception e) {
            return null;
        }
    }

    private File archiveFile() {
        return new File(logDir, ZIP_FILE_NAME);
    }

    /**
     * Synchronized with writeAsync on this store, so two records never interleave and rollover
     * checks don't overlap.
     */
    private synchronized void writeReport(LogRecord record, CompletableEmitter emitter) throws Exception {
        File logFile = currentLogFile();
        try (FileWriter fileWriter = new FileWriter(logFile, true)) {
            // The separator is written only for a non-empty file, so a new file does not start
            // with a blank line.
            if (logFile.length() != 0) {
                fileWriter.append("\n");
            }
            LogFormatter formatter = new LogFormatter(record);
            fileWriter.append(formatter.format());
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException too, so subscribers see completion even when the write
        // failed.
        emitter.onComplete();
    }


    public void save(LogRecord record){
        // The Disposable is not kept, and save returns before the record reaches disk.
        writeAsync(record)
                .subscribeOn(Schedulers.io())
                .subscribe();


    }

    public File screenshotFile(){
        // This is the same path that TouchScreenshotHandler writes; it sits outside logDir, so it
        // is not zipped.
        return new File(context.getFilesDir(), "screenshot_log.jpg");
    }

    public File prepareArchive(){
        // Runs on the caller's thread; the zip is complete before the path is returned.
        zipLogs();
        return archiveFile();
    }


}
