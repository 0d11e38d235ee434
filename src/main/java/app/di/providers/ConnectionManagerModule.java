/*
 * Wraps the given application context in a new ConnectionManager on every call.
 */
package app.di.providers;

import allo.ua.utils.ConnectionManager;

import android.content.Context;

public class ConnectionManagerModule {

    ConnectionManager provideConnectionManager(Context applicationContext) {
        return new ConnectionManager(applicationContext);
    }
}
