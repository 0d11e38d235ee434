package allo.ua.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.basket_cart.CartResponse;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.exceptions.ResponseException;

import android.app.Application;
import android.os.Looper;

import app.adult.AdultConfigurator;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import stubs.server.ShopServer;

/**
 * The API client against the stand-in shop server: requests reach it, answers come back parsed,
 * and failed answers or no answer reach the caller's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private ShopServer server;
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        server = ShopServer.start();
        // Requests run and answer on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        // As the Application does: the server-URL setting decides where requests go.
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void cartChangeReachesTheServerAndItsAnswerIsParsed() {
        AddProductBasketResponse added = ApiManager.getInstance().addProductQuantityToBasket(101, 2, callback).blockingGet();

        assertTrue(server.requests().contains("POST ws/cart/addProduct"));
        assertTrue(added.isSuccess());
        // The cart the server opened is kept for the next requests.
        long cartId = AppPrefs.getInstance().getCartId();
        assertEquals(cartId, added.getResult().getCartID());

        CartResponse cart = ApiManager.getInstance()
                .getBasketProducts(AppPrefs.getInstance().getCustomerId(), cartId, null, callback)
                .blockingGet();

        ProductAkaItem item = cart.getResult().getItems().get(0);
        assertEquals(101, item.getId());
        assertEquals(Integer.valueOf(2), item.getQty());
        assertTrue(callback.calls.isEmpty());
    }

    @Test
    public void basketTimeoutIsDeliveredOnTheMainThread() {
        // The request never goes out: the timeout fires on the computation scheduler, and its
        // error waits for the main looper.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        RxAndroidPlugins.reset();
        TestObserver<CartResponse> observer = ApiManager.getInstance()
                .getBasketProducts(AppPrefs.getInstance().getCustomerId(), 42L, null, callback).test();

        timer.advanceTimeBy(60, TimeUnit.SECONDS);
        observer.assertNoErrors();
        // The timeout comes, with the error handler's own error beside it.
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertError(error -> ((CompositeException) error).getExceptions().get(0) instanceof TimeoutException);
    }

    @Test
    public void failedAnswersReachTheCallersErrorPath() {
        // The server marks the answer as failed: the caller gets its code and message.
        ApiManager.getInstance().getProductCard("999999", null, callback).test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertError(error -> error.getCause() instanceof ResponseException
                        && "2001".equals(((ResponseException) error.getCause()).getCode())
                        && "Product not found".equals(error.getCause().getMessage()));
        assertTrue(callback.calls.isEmpty());

        // No server answers: the callback hears of the network error.
        server.stop();
        ApiManager.getInstance().getProductCard("101", null, callback).test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertError(IOException.class);
        assertEquals(Collections.singletonList("network"), callback.calls);
    }

    @Test
    public void adultContentListenerIsAnswered() {
        // As the adult-content check waits for the answer to the question a response raised.
        AdultConfigurator configurator = new AdultConfigurator();
        Completable.create(emitter -> {
            configurator.setListener(emitter::onComplete);
            ApiManager.getInstance().addAdultListener(configurator);
        }).test().assertComplete();
    }

    /** Notes each callback the error handling makes. */
    private static class RecordingCallback implements ErrorCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void handleForbiddenResponse(int code) {
            calls.add("forbidden " + code);
        }

        @Override
        public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) {
            calls.add("forbidden " + serverError + " " + customStatusError + " " + responseCodeError);
        }

        @Override
        public void onNetworkError() {
            calls.add("network");
        }

        @Override
        public void onTimeout() {
            calls.add("timeout");
        }

        @Override
        public void onUnknownError(int code) {
            calls.add("unknown " + code);
        }
    }
}
