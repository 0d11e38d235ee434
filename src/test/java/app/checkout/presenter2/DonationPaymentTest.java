/*
 * Runs the order confirmation's donation from start to finish: a product goes into the cart, and
 * GeneralCheckoutPresenter places an order through a Screen view that flags the result.
 * ThanksForOrderFragment is then opened on MainActivity, where a pill sets the amount and the
 * amount button sends the donation. The test waits until the activity records a started Intent for
 * TransactionsActivity, then checks the donation request on the server and the payment form's URL
 * in the Intent's extras. Waiting happens in await, which both sleeps and advances the looper
 * clock, because answers arrive on other threads.
 */
package app.checkout.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.LiqPayData;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutError;
import allo.ua.ui.checkout.thanks_for_order.ThanksForOrderFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.checkout.repository.OrderApiImpl;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

import checkout.CustomerDataRequest;
import checkout.OrderRequest;
import checkout.UpdateCheckoutRequest;
import checkout.mvp.CheckoutResultView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.ShopServer;

/**
 * The order confirmation's donation: a pill picks the amount, the button sends it to the stand-in
 * server, and its payment form opens the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationPaymentTest {
    private ShopServer server;
    /**
     * volatile because Screen's callback sets it while await's loop on the test thread reads it.
     */
    private volatile boolean placed;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // Resetting the cart id to the default lets the await below notice when the basket call
        // stores a new one.
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void pillAmountBringsThePaymentForm() throws InterruptedException {
        // An order placed at the checkout (np_warehouse, cash) publishes the confirmation's data.
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, null).subscribe();
        await(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        OrderRequest order = new OrderRequest();
        order.setShipping(new OrderRequest.ShippingOrder("np_warehouse", null, true));
        order.setPayment(new OrderRequest.PaymentOrder("cash", null, true));
        // The order request uses the np_warehouse shipping and cash payment with step 2 and
        // submitOrder, so the presenter places the order rather than only updating the checkout.
        new GeneralCheckoutPresenter(new Screen(), new OrderApiImpl(), null).updateCheckout(UpdateCheckoutRequest.newBuilder()
                .customerData(new CustomerDataRequest("Olena", "+380501234567", "olena@mail.example", 1L))
                .orders(Collections.singletonList(order))
                .currentStep(2)
                .submitOrder(true)
                .build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // placed is set by showEmptyState, the presenter's answer once the order is placed.
        await(() -> placed);
        // The checkout opens the confirmation as GeneralCheckoutFragment.onOrderCompleted does.
        main.addFragment(ThanksForOrderFragment.newInstance(), true);
        // The pill exists before its text is filled, so the wait also needs non-empty text.
        await(() -> main.findViewById(R.id.pillTwo) != null && ((TextView) main.findViewById(R.id.pillTwo)).length() > 0);

        TextView pill = main.findViewById(R.id.pillTwo);
        // The pill's label is the amount followed by the currency string from resources.
        assertEquals("100 " + main.getString(R.string.uah), pill.getText().toString());
        pill.performClick();
        main.findViewById(R.id.amountButton).performClick();
        Intent payment = null;
        // The loop gives the payment screen up to 200 rounds of 50 ms of looper clock plus 50 ms
        // of real time to be started.
        for (int i = 0; i < 200 && payment == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            payment = shadowOf(main).getNextStartedActivity();
        }

        assertNotNull(payment);
        // The donation request must have reached the server before the payment screen opened.
        assertTrue(server.requests().contains("POST ws/multicheckout/tabletochki"));
        assertEquals(TransactionsActivity.class.getName(), payment.getComponent().getClassName());
        // The extra is a list whose first item is the LiqPayData payment form built from the
        // server's answer.
        ArrayList<?> forms = (ArrayList<?>) payment.getSerializableExtra("key_payment_data");
        assertEquals("https://pay.example/checkout?amount=100", ((LiqPayData) forms.get(0)).getUrl());
    }

    /**
     * Unlike Answers.until, await returns nothing on timeout, so a failure shows up in the
     * assertions after it.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Non-static so showEmptyState can set the test's placed flag; the other callbacks do nothing.
     */
    private class Screen implements CheckoutResultView, ErrorCallback {
        @Override public void dismissDialog() { }
        @Override public void navigateToTransactions(ArrayList<Object> list) { }
        @Override public void showCheckoutData(CheckoutData3 checkoutDetails) { }
        @Override public void showEmptyState() { placed = true; }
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
