/*
 * Concrete ContextHolder that passes the given Context straight to the superclass constructor.
 */
package app.base;

import android.content.Context;

public class AppContextHolder extends ContextHolder {
    public AppContextHolder(Context context) {
        super(context);
    }
}
