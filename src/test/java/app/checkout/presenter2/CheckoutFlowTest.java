package app.checkout.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutError;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.StepOneModel;

import android.content.Context;

import app.checkout.repository.OrderApiImpl;
import app.checkout.repository.UserExistApiImpl;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import checkout.UpdateCheckoutRequest;
import checkout.mvp.CheckoutResultView;
import checkout.mvp.PromoView;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import options.PromoOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/**
 * Checkout against the stand-in server through the checkout presenters: a promo code it knows and
 * one it refuses, and a missing phone refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFlowTest {
    private ShopServer server;
    private final ScreenDouble screen = new ScreenDouble();

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), AppPrefs.getInstance().getServerUrl());
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, screen).blockingGet();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    private GeneralCheckoutPresenter loadedCheckout() throws InterruptedException {
        GeneralCheckoutPresenter presenter = new GeneralCheckoutPresenter(screen, new OrderApiImpl(), null);
        presenter.refreshCheckout();
        await(() -> screen.data != null);
        assertNotNull(screen.errors.toString(), screen.data);
        return presenter;
    }

    private static long total(CheckoutData3 data) {
        return Long.parseLong(data.getOrders().get(0).getOrderSum().getSum());
    }

    @Test
    public void knownPromoCodeLowersTheTotalAndAnUnknownOneIsRefused() throws InterruptedException {
        GeneralCheckoutPresenter presenter = loadedCheckout();
        long before = total(screen.data);
        String quote = screen.data.getOrders().get(0).getQuoteId();

        applyCoupon(presenter, "SPRING10", quote);
        Discount.CouponDiscount coupon = screen.data.getDiscount().getCoupon();
        assertEquals("SPRING10", coupon.getAppliedItems().get(0).getCode());
        assertTrue(coupon.getCode().getErrors().isEmpty());
        assertEquals(before - before / 10, total(screen.data));

        applyCoupon(presenter, "WINTER99", quote);
        coupon = screen.data.getDiscount().getCoupon();
        assertTrue(coupon.getAppliedItems().isEmpty());
        assertEquals("Promo code WINTER99 was not found", coupon.getCode().getErrors().get(0).getMessage());
        assertEquals(before, total(screen.data));
    }

    /** Requests answer on OkHttp's thread: waits (at most 10 s) for the screen to get the answer. */
    private static void await(BooleanSupplier answered) throws InterruptedException {
        for (int i = 0; i < 200 && !answered.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private void applyCoupon(GeneralCheckoutPresenter presenter, String code, String quote) throws InterruptedException {
        Discount discount = screen.data.getDiscount();
        List<Discount.CouponDiscount.CouponAppliedItem> items = new ArrayList<>();
        items.add(new Discount.CouponDiscount.CouponAppliedItem(code, quote, true));
        discount.getCoupon().setAppliedItems(items);
        UpdateCheckoutRequest.UpdateCheckoutBuilder builder = UpdateCheckoutRequest.newBuilder().currentStep(2);
        builder.discount(discount);
        CheckoutData3 before = screen.data;
        presenter.showPayment(builder.build());
        await(() -> screen.data != before);
    }

    @Test
    public void missingPhoneIsRefusedWithoutAsking() {
        FormDouble form = new FormDouble();
        ContactInfoPresenter presenter = new ContactInfoPresenter(form, new UserExistApiImpl());
        int requests = server.requests().size();

        presenter.showAddress("");

        assertEquals(PromoOption.PHONE, form.errorField);
        assertEquals(R.string.checkout_error_incorrect_data, form.errorText);
        assertFalse(PromoOption.PHONE.isStatusExisting());
        assertEquals(requests, server.requests().size());
    }

    /** The checkout screen as the presenter sees it. */
    private static class ScreenDouble implements CheckoutResultView, ErrorCallback {
        volatile CheckoutData3 data;
        volatile boolean emptyState;
        final List<Throwable> errors = new ArrayList<>();

        @Override public void dismissDialog() { }
        @Override public void navigateToTransactions(ArrayList<Object> transactions) { }
        @Override public void showCheckoutData(CheckoutData3 checkoutDetails) { data = checkoutDetails; }
        @Override public void showEmptyState() { emptyState = true; }
        @Override public void showError(Throwable throwable) { errors.add(throwable); }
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

    /** The contacts step as its presenter sees it. */
    private static class FormDouble implements PromoView, ErrorCallback {
        PromoOption errorField;
        int errorText;

        @Override public void applyPromo(PromoOption promoOption, String code) { }
        @Override public void clearPromo() { }
        @Override public void hidePromoLoading() { }
        @Override public void showInstallmentInfo() { }
        @Override public void showProduct(StepOneModel stepOneModel) { }
        @Override public void showPromo(PromoOption promoOption) { }
        @Override public void showPromoError() { }
        @Override public void showPromoLoading() { }
        @Override public void updatePromoPrice(PromoOption promoOption, int price) { errorField = promoOption; errorText = price; }
        @Override public ErrorCallback getResponseCallback() { return this; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void handleForbiddenResponse(int code) { }
        @Override public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) { }
        @Override public void onNetworkError() { }
        @Override public void onTimeout() { }
        @Override public void onUnknownError(int code) { }
    }
}
