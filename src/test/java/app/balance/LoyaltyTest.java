package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;

import android.app.Application;
import android.os.Looper;

import app.auth2.AuthStep;
import app.auth2.AuthViewModel;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;
import transactions.history.TransactionsViewModel;

/** E6: the signed-in customer's loyalty balance and transactions from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {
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
    public void balanceAndTransactionsOfTheSignedInCustomer() {
        new BalanceViewModel().loadInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, CityShopState.cyratecInfoLiveData.getValue().getBalance().getTotal());

        TransactionsViewModel transactions = new TransactionsViewModel();
        transactions.loadTransactions(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(transactions.getItemsLiveData().getValue().peekContent().isEmpty());
    }
}
