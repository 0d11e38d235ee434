/*
 * Places a card-payment order through the checkout presenter against a local shop server, then
 * opens the payment screen with the forms the order returns. The Rx io and main-thread schedulers
 * are replaced with trampoline and restored in tearDown. The test's view records the list handed
 * to navigateToTransactions in a volatile field, which the test polls. That list goes to
 * TransactionsActivity as an extra, and the test checks the page count, the web view's loaded URL
 * and that back finishes the screen.
 */
package allo.ua.ui.activities.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.LiqPayData;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutError;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import app.checkout.presenter2.GeneralCheckoutPresenter;
import app.checkout.repository.OrderApiImpl;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import checkout.CustomerDataRequest;
import checkout.OrderRequest;
import checkout.ShippingRequest;
import checkout.StreetAddress;
import checkout.UpdateCheckoutRequest;
import checkout.mvp.CheckoutResultView;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.ShopServer;

/**
 * Paying online: an order placed with card payment brings the provider's form, and the payment
 * screen opens it in its web view, one page per form; back after the last page closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOnlineTest {
    private ShopServer server;
    /**
     * Volatile because it is written from whichever thread delivers navigateToTransactions and
     * read by the polling loop in the test.
     */
    private volatile ArrayList<Object> transactions;

    @Before
    public void setUp() {
        server = ShopServer.start();
        // Trampoline runs Rx work on the thread that subscribes it. tearDown resets both handlers
        // so later tests get the real schedulers again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Puts the stored cart id back to its default before the basket add.
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        AppPrefs.getInstance().setServerUrl(server.url());
        // The client is dropped and rebuilt so it uses this test's server URL.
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
    public void cardOrderOpensTheProviderFormOnThePaymentScreen() throws InterruptedException {
        // blockingGet makes the item's add finish before checkout begins, so the order has
        // something to pay for.
        ApiManager.getInstance().addProductQuantityToBasket(104, 1, null).blockingGet();
        OrderRequest order = new OrderRequest();
        order.setShipping(new OrderRequest.ShippingOrder("courier",
                ShippingRequest.newBuilder().street(new StreetAddress(101, "10", "5")).build(), true));
        order.setPayment(new OrderRequest.PaymentOrder("card_online", null, true));
        // The test's view serves both as the result view and as the error callback.
        new GeneralCheckoutPresenter(new Screen(), new OrderApiImpl(), null).updateCheckout(UpdateCheckoutRequest.newBuilder()
                .customerData(new CustomerDataRequest("Olena", "+380501234567", "olena@mail.example", 1L))
                .orders(Collections.singletonList(order))
                .currentStep(2)
                .submitOrder(true)
                .build());
        // Polls every 50 ms, at most 200 times (about 10 s), stopping once the list has been
        // delivered.
        for (int i = 0; i < 200 && transactions == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("the placed card order brings a payment form", transactions);
        // The order just placed is the last one the server recorded, and its string_id is the
        // number the form's URL must carry.
        String number = server.orders().get(server.orders().size() - 1).get("string_id").getAsString();
        LiqPayData form = (LiqPayData) transactions.get(0);
        // The expected URL carries the order number and an amount of 399 + 99 = 498.
        assertEquals("https://pay.example/checkout?order=" + number + "&amount=" + (399 + 99), form.getUrl());

        // The checkout hands the forms on as GeneralCheckoutFragment.navigateToTransactions does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionsActivity.class);
        // The ArrayList goes into the intent as a Serializable extra.
        intent.putExtra("key_payment_data", transactions);
        ActivityController<TransactionsActivity> controller = Robolectric.buildActivity(TransactionsActivity.class, intent).setup();
        TransactionsActivity activity = controller.get();
        // Runs the main looper's pending tasks, so the pager and its page are built before they
        // are inspected.
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // One form gives one page.
        assertEquals(1, pager.getAdapter().getCount());
        WebView web = activity.findViewById(R.id.webView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(form.getUrl(), shadowOf(web).getLastLoadedUrl());

        // With only one page, back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Every callback is a no-op except navigateToTransactions, which stores the list, and
     * getContext, which returns the application. getResponseCallback returns this same object.
     */
    private class Screen implements CheckoutResultView, ErrorCallback {
        @Override public void dismissDialog() { }
        @Override public void navigateToTransactions(ArrayList<Object> list) { transactions = list; }
        @Override public void showCheckoutData(CheckoutData3 checkoutDetails) { }
        @Override public void showEmptyState() { }
        @Override public void showError(Throwable throwable) { }
        @Override public void showRetry() { }
        @Override public void showSuccess() { }
        @Override public void showTransactionList(List<CheckoutError> list) { }
        @Override public ErrorCallback getResponseCallback() { return this; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void handleForbiddenResponse(int code) { }
        @Override public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) { }
        @Override public void onNetworkError() { }
        @Override public void onTimeout() { }
        @Override public void onUnknownError(int code) { }
    }
}
