package o7;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the sales-agent screens (sbox), kept in its own preferences file.
 */
public final class Prefs {
    private static SharedPreferences prefs;

    private Prefs() {
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("sbox_prefs", Context.MODE_PRIVATE);
        }
    }

    public static void putString(Context context, String key, String value) {
        init(context);
        prefs.edit().putString(key, value).apply();
    }
}
