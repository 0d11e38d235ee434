package app.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class AndroidComponentsDetector {

    /**
     * Returns true when the Android implementation class can be loaded.
     */
    public static boolean isAndroidPresent() {
        try {
            // Never runs. It lets the ClassNotFoundException catch compile, because the field read
            // declares no checked exception.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading the field forces the class to load, which throws if the class is absent.
            int loaded = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }

    /**
     * Creates the Android implementation; returns null if that fails.
     */

    public static AndroidComponents createInstance() {
        try {
            int loaded = AndroidComponentsImpl.d;
            // Any failure, including a missing class or constructor, yields null instead of
            // propagating.
            return (AndroidComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Checks that {@code Looper.getMainLooper()} is not null.
     */
    public static boolean isMainLooperAvailable() {
        // Looked up by reflection so that this also works where the Android classes are missing.
        try {
            Class<?> looperCls = Class.forName("android.os.Looper");
            // getMainLooper is static, so it is invoked with a null target.
            Method getMainLooper = looperCls.getDeclaredMethod("getMainLooper");
            // A null main looper counts as unavailable, the same as any reflective failure.
            return getMainLooper.invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return false;
    }
}
