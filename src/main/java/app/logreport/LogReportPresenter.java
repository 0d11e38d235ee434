/*
 * Sends a diagnostic report to a service. It reads the log archive from LogManager and an optional
 * screenshot, Base64-encodes both off the main thread, uploads them through ApiManager, and
 * reports back to a LogReportView. sendLogReport drives the chain in order: setLoading(true), then
 * readLogFiles and loadFilesInto build an (archive, screenshot-or-null) pair, then uploadReport
 * sends it. handleResponse or handleFailure shows the outcome, and onUploadFinished clears
 * loading. deleteScreenshot removes a screenshot file stored under a fixed name.
 */
package app.logreport;

import allo.ua.data.api.ApiManager;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import R.ApiResult;
import app.error.ErrorCallback;
import app.schedulers.AndroidSchedulers;
import diagnostics.LogManager;
import disposables.CompositeDisposable;
import mvp.BaseView;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LogReportPresenter implements BaseView {
    /**
     * Collects each report subscription that sendLogReport starts.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private LogReportView view;

    public LogReportPresenter(LogReportView logReportView) {
        this.view = logReportView;
    }

    private String encodeFileToBase64(File file) {
        int length = (int) file.length();
        // Buffer is sized from file.length(). A missing file (no logs written yet) is encoded
        // empty; a read error of an existing file is printed and rethrown.
        byte[] bytes = new byte[length];
        try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            inputStream.read(bytes, 0, length);
        } catch (Exception exception) {
            exception.printStackTrace();
            if (file.exists()) {
                throw new RuntimeException(exception);
            }
        }
        // NO_WRAP keeps line breaks out of the output.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private Single<Pair<String, String>> readLogFiles(File logArchive, File screenshotFile) {
        // Single.create delays the file reads until subscription, so they run on the scheduler
        // chosen by subscribeOn.
        return Single.create(emitter -> loadFilesInto(logArchive, screenshotFile, emitter));
    }

    /**
     * A RuntimeException from encodeFileToBase64 escapes here. Single.create turns it into an
     * error signal, which ends in handleFailure.
     */
    private void loadFilesInto(File logArchive, File screenshotFile, SingleEmitter<Pair<String, String>> singleEmitter) throws Exception {
        String encodedArchive = encodeFileToBase64(logArchive);
        // A null screenshot file leaves the second element null, so the pair carries only the
        // archive.
        String encodedScreenshot = screenshotFile == null ? null : encodeFileToBase64(screenshotFile);
        singleEmitter.onSuccess(new Pair<>(encodedArchive, encodedScreenshot));
    }


    /**
     * Called from flatMap, so the upload Single returned here takes the place of the encoded pair
     * in the chain.
     */
    private static SingleSource<ApiResult> uploadReport(String reason, String credentials, String serviceUrl, ErrorCallback errorCallback, Pair<String, String> pair) throws Exception {
        return ApiManager.getInstance().sendLogReport(reason, pair, credentials, serviceUrl, errorCallback);
    }

    private void onUploadFinished() throws Exception {
        this.view.setLoading(false);
    }

    private void handleResponse(ApiResult apiResult) throws Exception {
        // Only a result of exactly "ok" counts as success. Any other value goes to showError with
        // the server's ApiResult.
        if (apiResult.result.equals("ok")) {
            this.view.showSuccess(apiResult);
        } else {
            this.view.showError(apiResult);
        }
    }

    /**
     * Turns any stream error, whether from reading files or from the upload, into an ApiResult
     * with errCode "ERROR" and the throwable's message. The view then uses the same showError path
     * as for a server-side failure.
     */
    private void handleFailure(Throwable throwable) throws Exception {
        // String.valueOf logs "null" when the throwable has no message.
        Log.d("sendLogReport", String.valueOf(throwable.getMessage()));
        ApiResult apiResult = new ApiResult();
        apiResult.errText = throwable.getMessage();
        apiResult.errCode = "ERROR";
        this.view.showError(apiResult);
    }

    public void deleteScreenshot(Context context) {
        // The screenshot is found by its fixed name in the app files directory. A missing file is
        // not an error, because File.delete just returns false.
        File file = new File(context.getFilesDir(), "screenshot_log.jpg");
        try {
            file.delete();
        } catch (Exception e) {
            Log.e("touch", "Delete file error: " + e);
        }
    }

    public void sendLogReport(String reason, String credentials, String serviceUrl, File screenshotFile, ErrorCallback errorCallback) {
        // Loading is turned on before any work starts and turned off by doFinally, whether the
        // chain succeeds or fails.
        this.view.setLoading(true);
        File logArchive = LogManager.getInstance().getLogArchive();
        // Files are encoded on the computation scheduler and results are delivered on the main
        // thread. Because doFinally sits after observeOn, setLoading(false) runs on the main
        // thread.
        this.disposables.add(readLogFiles(logArchive, screenshotFile)
                .subscribeOn(Schedulers.computation())
                .flatMap(pair -> uploadReport(reason, credentials, serviceUrl, errorCallback, pair))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onUploadFinished())
                .subscribe(response -> handleResponse(response), e -> handleFailure(e)));
    }
}
