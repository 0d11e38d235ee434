package headers;

import allo.ua.utils.LocaleHelper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request carries: client platform and version, interface language and, for
 * the shop calls, the last known location. Each call returns a new map the caller may change.
 */
public final class HeadersProvider {

    /** The version the shop calls report unless a call asks for another. */
    private static final String APP_VERSION = "7.2.0";

    private HeadersProvider() {
    }

    public static Map<String, String> getHeaders(Context context, String latitude, String longitude) {
        return getVersionedHeaders(APP_VERSION, context, latitude, longitude);
    }

    public static Map<String, String> getVersionedHeaders(String version, Context context, String latitude, String longitude) {
        Map<String, String> headers = getBaseHeaders(context);
        headers.put("version", version);
        headers.put("latitude", latitude);
        headers.put("longitude", longitude);
        return headers;
    }

    public static Map<String, String> getSearchHeaders(Context context) {
        return getBaseHeaders(context);
    }

    public static Map<String, String> getServiceHeaders(Context context) {
        return getBaseHeaders(context);
    }

    private static Map<String, String> getBaseHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "android");
        headers.put("app_version", APP_VERSION);
        headers.put("lang", LocaleHelper.getLanguage(context));
        return headers;
    }
}
