package app.order.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.common.WrapperModel;
import allo.ua.data.models.order.Order;

import android.app.Application;
import android.os.Looper;

import app.auth2.AuthStep;
import app.auth2.AuthViewModel;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** E5: the signed-in customer's orders list from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.init(app);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
        AuthViewModel auth = new AuthViewModel();
        auth.setStep(AuthStep.LOGIN);
        auth.setLogin("+380501234567");
        auth.submitCurrentStep();
        auth.setPassword("secret123");
        auth.submitCurrentStep();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void ordersOfTheSignedInCustomerAreListed() {
        OrdersListViewModel viewModel = new OrdersListViewModel();
        viewModel.loadPage(null);
        shadowOf(Looper.getMainLooper()).idle();
        List<WrapperModel<Order>> orders = viewModel.getOrders().getValue().peekContent();
        assertFalse(orders.isEmpty());
        assertTrue(server.requests().contains("POST ws/account/orders"));
    }
}
