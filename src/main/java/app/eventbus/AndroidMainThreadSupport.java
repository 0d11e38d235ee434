/*
 * Binds event bus delivery to the Android main thread: posters queue events on a handler for the
 * main Looper, and the thread check compares the current Looper with the main one.
 */
package app.eventbus;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.Poster;
import org.greenrobot.eventbus.MainThreadSupport;

public class AndroidMainThreadSupport implements MainThreadSupport {
    @Override
    public Poster createPoster(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // myLooper is null on a thread without a Looper, so such threads count as off the main
        // thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
