/*
 * Stores a context and resolves its application context again on each request.
 */
package app.di.providers;

import android.content.Context;

public class ContextHolder {

    Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }
}
