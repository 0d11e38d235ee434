/*
 * Helpers for in-app web links and deep links. They move site URLs under the /ua language path and
 * tag them with a mobile-app flag. They also wrap document URLs for an online viewer and resolve
 * links through ApiManager, reporting to a callback. shouldHandle decides, from the URL text and a
 * fixed list of CMS ids, whether a link is handled.
 */
package allo.ua.utils;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.DeepLinkModelResponse;

import app.error.ErrorCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class DeepLinkDispatcher {

    /**
     * CMS page ids that make shouldHandle return true even for URLs that contain "url".
     */
    private static final List<Integer> allowedCmsIds = Arrays.asList(150, 16, 32020, 11, 18, 12);

    public static String toGoogleDocsViewer(String url) {
        String subviewer = "https://docs.google.com/viewer?url=";
        // UTF-8 is a charset every Java platform must support, so the unencoded fallback is not
        // reached in practice.
        try {
            return subviewer + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return subviewer + url;
        }
    }

    /**
     * URLs holding any of the three markers come back unchanged. Otherwise site URLs under /ru or
     * the bare root move under /ua, and the flag is appended with ? or &. For example,
     * .../ru/phones?x=1 becomes .../ua/phones?x=1&mobile-app=1. URLs already under /ua and those
     * on other hosts only get the flag.
     */
    public static String normalizeUrl(String url) {
        if (!(url.contains("mobile-app=1") || url.contains("tab=description_api") || url.contains("thank-you-for-your-help"))) {
            if (!url.startsWith("https://shop.example/ua"))
                if (url.startsWith("https://shop.example/ru"))
                    url = "https://shop.example/ua/" + url.replace("https://shop.example/ru", "").replaceFirst("^/", "");
                else
                if (url.startsWith("https://shop.example/"))
                    url = "https://shop.example/ua/" + url.replace("https://shop.example/", "");
            if (url.contains("?"))
                url += "&mobile-app=1";
            else
                url += "?mobile-app=1";
        }
        return url;
    }

    public static String extractParam(String url) {
        // Returns the text between the first and second '=', cut at the first '/'. For example,
        // "...?id=150/x" gives "150"; a URL with no '=' gives "".
        String[] parts = url.split("=");
        return parts.length > 1 ? parts[1].split("/")[0] : "";
    }

    /**
     * A null or empty URL fails at once without a network call. Otherwise the callback gets the
     * response message on success, that message on a reported failure, "obj null" for a null
     * response, or the throwable's message.
     */
    public static void dispatch(String url, ErrorCallback errorCallback, DeepLinkDispatcherCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onFailure("empty url");
            return;
        }
        ApiManager.getInstance().getDeepLink(url, errorCallback)
                .subscribe(deepLink -> onResponse(callback, deepLink), e -> onError(callback, e));

    }

    private static boolean isCmsAllowed(String url) {
        if (url.contains("cms")) {
            int lastParam = Utils.parseIntOrDefault(extractParam(url));
            return allowedCmsIds.contains(lastParam);
        }
        return false;
    }

    /**
     * True when the URL lacks "url", or when it contains "cms" and its first parameter is an
     * allowed id: "...cms?id=16" is true. The non-short-circuit | evaluates both sides every time.
     */
    public static boolean shouldHandle(String url) {
        return !url.contains("url")
                | isCmsAllowed(url);
    }

    private static void onResponse(DeepLinkDispatcherCallback callback, DeepLinkModelResponse response) throws Exception {
        if (response != null) {
            if (response.isSuccess()) {
                callback.onSuccess(response.getMessage());
            } else {
                callback.onFailure(response.getMessage());
            }
        } else {
            callback.onFailure("obj null");
        }
    }

    private static void onError(DeepLinkDispatcherCallback callback, Throwable throwable) throws Exception {
        callback.onFailure(throwable.getMessage());
    }

    public interface DeepLinkDispatcherCallback {
        void onSuccess(String url);

        void onFailure(String error);
    }

}
