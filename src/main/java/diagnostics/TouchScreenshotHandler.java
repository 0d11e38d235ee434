/*
 * Detects a four-finger hold from forwarded touch events. When four pointers are down it starts a
 * 1500 ms timer. If no up event, or a down with another pointer count, clears it first, the timer
 * captures the window as a JPEG. It then opens SendLogActivity with a flag saying whether the
 * capture worked. disposables holds at most one pending timer, and its size decides whether one is
 * pending.
 */
package diagnostics;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.send_report.activity.SendLogActivity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import app.logging.Logger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class TouchScreenshotHandler {

    private static final long TAKE_SCREENSHOT_TRESHOLD_MS = 1500L;

    /**
     * A timer that has fired stays here until the next clear, so further four-pointer events
     * before an up do not start another.
     */
    private CompositeDisposable disposables;


    public TouchScreenshotHandler(){
        disposables = new CompositeDisposable();
    }

    private boolean captureScreenshot(BaseActivity activity) {
        File imageFile = new File(activity.getFilesDir(), "screenshot_log.jpg");
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // clear image
            PrintWriter writer = new PrintWriter(imageFile);
            writer.print("");
            writer.close();
            View rootView = activity.getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // getDrawingCache can return null when no cache can be built; createBitmap then
            // throws, and capture reports false.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
        return true;
    }

    private void openSendLogScreen(BaseActivity activity, Long t) throws Exception {
        Log.e("touch", "---rootView entry after second: " + TAKE_SCREENSHOT_TRESHOLD_MS);
        // Runs on the main thread 1.5 s after the touch, so the activity may be gone by then; the
        // capture happens only if it is still alive.
        if (activity != null && !activity.isDestroyed()) {
            activity.startActivity(SendLogActivity.createIntent(activity, captureScreenshot(activity)));
        }
    }

    private void cancelPending(){
        disposables.clear();
    }

    private void scheduleCapture(BaseActivity activity){
        // Repeated four-pointer events reach here. While disposables.size() is non-zero, no second
        // timer is added.
        if(disposables.size() != 0)return;
        // The timer ticks on the computation scheduler, and the result is delivered on the main
        // thread because capture and startActivity use views.
        disposables.add(Observable.timer(TAKE_SCREENSHOT_TRESHOLD_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        t -> openSendLogScreen(activity, t),
                        Logger::logThrowable
                ));
    }

    public void onTouchEvent(MotionEvent ev, BaseActivity activity){
        int action = ev.getActionMasked();
        switch (action) {
            case ACTION_POINTER_DOWN:
            // A cancel event is handled like a down event: with four pointers it schedules,
            // otherwise it clears.
            case ACTION_CANCEL:
            case ACTION_DOWN: {
                // Trace: third finger down (3) clears, fourth (4) schedules, fifth (5) clears;
                // ACTION_MOVE is ignored, so moving fingers keep the timer.
                if (ev.getPointerCount() == 4) {
                    scheduleCapture(activity);
                    Log.d("touch", "---rootView dispatchTouchEvent: ACTION_POINTER_DOWN");
                } else {
                    cancelPending();
                }
                break;
            }
            case ACTION_POINTER_UP:
            // Lifting any finger cancels, even going from five pointers to four.
            case ACTION_UP:
                cancelPending();
                break;
        }
    }
}
