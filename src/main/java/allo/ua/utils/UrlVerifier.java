/*
 * Prepares URLs for loading. normalizeUrl substitutes a staging URL for null and forces the https
 * scheme through Uri. When a Context is given, redirectTestUrl then swaps exact home-page URLs for
 * the staging URL, unless the saved server URL is one of the production addresses. isAppHost
 * matches substrings, isHomeUrl matches exact strings, and ensureHttps rewrites the scheme text by
 * hand.
 */
package allo.ua.utils;

import android.content.Context;
import android.net.Uri;

import app.prefs.AppPrefs;

public class UrlVerifier {

    // Home page URLs lead to the test server unless a production server is selected.
    private String redirectTestUrl(Context context, String url) {
        // Only these four exact forms redirect; "/ua" variants and forms with a trailing slash
        // pass unchanged.
        if ((url.equals("http://shop.example") ||
                url.equals("https://shop.example") ||
                url.equals("http://shop.example/ru") ||
                url.equals("https://shop.example/ru")) &&
                !AppPrefs.getInstance().getServerUrl().equals("https://shop.example/") &&
                !AppPrefs.getInstance().getServerUrl().equals("https://shop.example/ua/") &&
                !AppPrefs.getInstance().getServerUrl().equals("https://shop.example/ru/")) {
            LocaleHelper.getLanguage(context).equals("uk");
            url = "https://staging.backend.example/";
        }
        return url;
    }

    public String ensureHttps(String uri) {
        if (uri.startsWith("http:")) {
            return "https:" + uri.substring("http:".length());
        } else if (!uri.contains("https:")) {
            return "https:" + uri;
        } else {
            return uri;
        }
    }

    public boolean isAppHost(String url) {
        // These are substring tests, so a fragment anywhere in the URL, path or query included,
        // counts.
        return url.contains("shop.example")
                || url.contains("test4")
                || url.contains("test6")
                || url.contains("mtest");
    }

    public boolean isHomeUrl(String url) {
        return url.equals("http://shop.example") ||
                url.equals("https://shop.example") ||
                url.equals("http://shop.example/ua") ||
                url.equals("https://shop.example/ua") ||
                url.equals("https://shop.example/ua/") ||
                url.equals("http://shop.example/ru") ||
                url.equals("http://shop.example/ru/") ||
                url.equals("https://shop.example/ru") ||
                url.equals("https://shop.example/ru/") ||
                url.equals("https://shop.example/") ||
                url.equals("http://shop.example/ua/");
    }

    public String normalizeUrl(Context context, String url) {
        if (url == null) {
            LogUtil.logMessage("UrlVerifier receiver null url");
            url = "https://staging.backend.example/";
        }
        if (!url.contains("http") && !url.contains("https")) {
            url = "//" + url;
        }
        url = Uri.parse(url).buildUpon()
                .scheme("https")
                .build().toString();

        // Without a context the redirect is skipped. normalizeUrlWithoutContext instead runs the
        // redirect on the raw URL and skips the https step.
        url = context == null ? url : redirectTestUrl(context, url);

        return url;
    }

    public String normalizeUrlWithoutContext(String url) {
        return redirectTestUrl(null, url);
    }
}
