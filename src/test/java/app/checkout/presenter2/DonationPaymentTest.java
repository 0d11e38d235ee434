package app.checkout.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.LiqPayData;

import android.content.Context;

import app.checkout.repository.PillsPaymentApiImpl;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import checkout.mvp.OptionsView;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.ShopServer;

/**
 * Online payment of a donation on the order confirmation: the amount goes to the stand-in server
 * and its payment form comes back as the provider data the payment screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationPaymentTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void donationAmountBringsThePaymentForm() throws InterruptedException {
        Options options = new Options();
        new ThanksForOrderPresenter(new PillsPaymentApiImpl(), options).showTotalPrice(50f);
        // The request answers on OkHttp's thread: wait (at most 10 s) for the form.
        for (int i = 0; i < 200 && options.loading != 0; i++) {
            Thread.sleep(50);
        }

        assertTrue(server.requests().contains("POST ws/multicheckout/tabletochki"));
        assertEquals(1, options.loaded.size());
        LiqPayData form = (LiqPayData) options.loaded.get(0);
        assertEquals("https://pay.example/checkout?amount=50", form.getUrl());
        assertEquals(0, options.loading);
    }

    private static class Options implements OptionsView, ErrorCallback {
        final ArrayList<Object> loaded = new ArrayList<>();
        volatile int loading;

        @Override public void hideLoading() { loading--; }
        @Override public void onOptionsLoaded(ArrayList<Object> options) { loaded.addAll(options); }
        @Override public void showLoading() { loading++; }
        @Override public ErrorCallback getResponseCallback() { return this; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void handleForbiddenResponse(int code) { }
        @Override public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) { }
        @Override public void onNetworkError() { }
        @Override public void onTimeout() { }
        @Override public void onUnknownError(int code) { }
    }
}
