/*
 * Lazy singleton that sends tracking events as GET requests to a base URL read from SecureStorage,
 * tagging each with a fixed id type, the advertising id and the event id. checkDeeplink records in
 * AppPrefs whether the last URL it was given carried the tracked utm_source and, if so, when.
 * sendEventWithConsent reads that state through isRefreshDue to fill the extra cd flag.
 */
package allo.ua.data.api;

import allo.ua.utils.AdditionalType;

import android.util.Log;

import app.prefs.AppPrefs;
import app.prefs.SecureStorage;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import timber.log.Timber;
import io.reactivex.rxjava3.core.Completable;

public class RtbApiManager {

    private OkHttpClient httpClient;
    private Retrofit retrofit;
    private RtbApiInterface rtbApi;
    private AppPrefs prefs;

    private static RtbApiManager instance;

    /**
     * A missing base URL becomes "", which Retrofit rejects. That is logged and rtbApi stays null,
     * so both send methods return Completable.complete() instead of calling.
     */
    private RtbApiManager() {
        httpClient = new OkHttpClient.Builder().build();
        String baseUrl = SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(7));
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl != null ? baseUrl : "")
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .client(httpClient)
                    .build();
            rtbApi = retrofit.create(RtbApiInterface.class);

        } catch (Exception e) {
            Timber.e(e, "Rtb service create failed.");
        }
        prefs = AppPrefs.getInstance();
    }

    private String getClientKey() {
        return prefs.getAdvertisingId();
    }

    /**
     * True when the last deeplink was untracked, or when more than 30 whole days have passed since
     * the stored date. At 45 days, 45 > 30 gives true and prefs stay unchanged. At 10 days the
     * result is false, but the flag flips to true and the date is restamped, so the next call
     * returns true.
     */
    private boolean isRefreshDue() {
        if (prefs.isNotRtbDirect()) return true;

        long timeDiff = System.currentTimeMillis() - prefs.getRtbDirectDate();
        // More than 30 days since the stored date
        boolean refreshDue = (timeDiff / (24 * 60 * 60 * 1000)) > 30L;
        if (!refreshDue) {
            prefs.setNotRtbDirect(Boolean.TRUE);
            prefs.setRtbDirectDate(System.currentTimeMillis());
        }
        return refreshDue;
    }

    /**
     * Synchronized so concurrent first calls build a single instance.
     */
    public static synchronized RtbApiManager getInstance() {
        if (instance == null) {
            instance = new RtbApiManager();
        }
        return instance;
    }

    @SuppressWarnings("SpellCheckingInspection")
    private String getIdType() {
        return "AAID";
    }

    public void checkDeeplink(final String url) {
        // An untracked URL sets the flag but leaves the stored date as it was.
        if (url.contains("utm_source=rtbhouse")) {
            Log.e("RtbApiManager", "--- checkRtbDeeplink is deeplink: " + url);
            prefs.setNotRtbDirect(Boolean.FALSE);
            prefs.setRtbDirectDate(System.currentTimeMillis());
        } else {
            Log.i("RtbApiManager", "--- checkRtbDeeplink is not: " + url);
            prefs.setNotRtbDirect(Boolean.TRUE);
        }
    }

    public Completable sendEvent(String id) {
        if (rtbApi != null) {
            return rtbApi.sendEvent(getIdType(), getClientKey(), id);
        } else {
            return Completable.complete();
        }
    }

    public Completable sendEventWithConsent(String id) {
        if (rtbApi == null) {
            return Completable.complete();
        }
        return rtbApi.sendEvent(getIdType(), getClientKey(), id, isRefreshDue());
    }
}
