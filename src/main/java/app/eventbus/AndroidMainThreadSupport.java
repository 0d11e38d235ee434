package app.eventbus;

import android.os.Looper;

import bus.EventBus;
import bus.HandlerPoster;
import bus.Poster;
import bus.ThreadSupport;

public class AndroidMainThreadSupport implements ThreadSupport {
    @Override
    public Poster createPoster(EventBus eventBus) {
        // Events posted through this poster are delivered on the main looper.
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // True only when the calling thread runs the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
