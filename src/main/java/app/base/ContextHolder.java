/*
 * Keeps a weak reference to the application context of whatever Context it receives, and creates
 * its own LocationPermissionManager, for subclasses to build on.
 */
package app.base;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.permission.LocationPermissionManager;

public abstract class ContextHolder {
    private WeakReference<Context> contextRef;
    private LocationPermissionManager cache;

    public ContextHolder(Context context) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.cache = new LocationPermissionManager();
    }
}
