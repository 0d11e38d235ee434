/*
 * Bundles the logger and main-thread support an event bus uses on Android. The single instance is
 * built at class load only when the main Looper is reachable and createInstance succeeds;
 * otherwise it stays null, and isAvailable reports false.
 */
package app.eventbus;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class AndroidComponents {
    private static final AndroidComponents INSTANCE = AndroidComponentsDetector.isMainLooperAvailable() ? AndroidComponentsDetector.createInstance() : null;

    public final Logger logger;
    public final MainThreadSupport threadSupport;

    public AndroidComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.threadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return INSTANCE != null;
    }

    public static AndroidComponents getInstance() {
        return INSTANCE;
    }
}
