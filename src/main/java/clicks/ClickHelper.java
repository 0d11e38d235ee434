package clicks;

import android.view.View;

import app.callbacks.DisposableHost;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Click bindings that pass on the first tap of a burst only, so a double tap does not open a
 * screen twice. The subscription is handed to the host, which ends it with the screen; a null
 * host keeps it for the life of the view.
 */
public final class ClickHelper {
    private static final long TAP_INTERVAL_MS = 500L;

    private ClickHelper() {
    }

    public static Disposable bindClick(View view, DisposableHost host, View.OnClickListener listener) {
        return bindClickWithInterval(view, host, TAP_INTERVAL_MS, listener);
    }

    /**
     * Without a host: the caller may keep the returned subscription itself.
     */
    public static Disposable bindClick(View view, View.OnClickListener listener) {
        return bindClickWithInterval(view, null, TAP_INTERVAL_MS, listener);
    }

    public static Disposable bindClickWithInterval(View view, DisposableHost host, long intervalMillis,
                                                   View.OnClickListener listener) {
        Disposable disposable = RxView.clicks(view)
                .throttleFirst(intervalMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(unit -> listener.onClick(view));
        if (host != null) {
            host.addDisposable(disposable);
        }
        return disposable;
    }
}
