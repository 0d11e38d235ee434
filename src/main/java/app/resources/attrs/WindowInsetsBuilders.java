/*
 * Factory that returns a fresh, empty WindowInsets.Builder on each call.
 */
package app.resources.attrs;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
