/*
 * Supplies the Rx scheduler for the Android main thread. It is a HandlerScheduler on the main
 * Looper with synchronous messages, built lazily in a holder class. It passes through
 * RxAndroidPlugins, so installed hooks can replace it both when it is first created and on every
 * mainThread call.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;


public final class AndroidSchedulers {

    /**
     * The plugin runs this callable during initialization, which first loads the holder and builds
     * the scheduler.
     */
    private static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override // java.util.concurrent.Callable
        public Scheduler call() throws Exception {
            return MainThreadHolder.INSTANCE;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    private static final class MainThreadHolder {
        static final Scheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
