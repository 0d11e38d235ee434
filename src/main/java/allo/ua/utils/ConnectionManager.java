/*
 * Reports whether the device has an active network. It polls ConnectivityManager every two seconds
 * and emits on the main thread only when the answer changes.
 */
package allo.ua.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;


public class ConnectionManager {

    private ConnectivityManager connectivityManager;

    public ConnectionManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * From Android 10, availability means the active network has a cellular, Wi-Fi or Ethernet
     * transport; any other transport gives false. Earlier releases use NetworkInfo.isConnected().
     * A missing ConnectivityManager or no active network gives false. A matching transport does
     * not prove the internet is reachable.
     */
    private boolean isNetworkAvailable() {
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isConnected();
                }
            }
        }
        return false;
    }

    /**
     * The interval tick is ignored; it exists only to fit the map step.
     */
    private Boolean checkConnection(Long timer) throws Exception {
        return isNetworkAvailable();
    }

    public Observable<Boolean> observeConnectivity() {
        // The zero initial delay emits the first state at once. distinctUntilChanged then drops
        // repeats, so checks of true, true, false emit only true and then false. Polling continues
        // until the subscriber disposes.
        return Observable.interval(0, 2000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map((timer) -> checkConnection(timer))
                .distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
