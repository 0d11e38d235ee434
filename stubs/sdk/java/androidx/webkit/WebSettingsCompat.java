// Stand-in for androidx.webkit's WebSettingsCompat (the webkit library isn't served by the registry here):
// force dark is handed to the platform's WebSettings; the strategy has no platform call (WebViewFeature says it is
// unsupported, so it is never asked for).
package androidx.webkit;

import android.webkit.WebSettings;

public final class WebSettingsCompat {
    private WebSettingsCompat() {}

    @SuppressWarnings("deprecation")
    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        settings.setForceDark(forceDarkMode);
    }

    public static void setForceDarkStrategy(WebSettings settings, int strategy) {
    }
}
