package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import allo.ua.data.api.ApiManager;
import allo.ua.utils.UserUtils;

import android.app.Application;

import app.auth2.Answers;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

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
    public void setUp() throws InterruptedException {
        server = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.init(app);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void balanceAndTransactionsOfTheSignedInCustomer() throws InterruptedException {
        CityShopState.cyratecInfoLiveData.setValue(null);
        assertEquals(250, Answers.after(() -> new BalanceViewModel().loadInfo(), CityShopState.cyratecInfoLiveData).getBalance().getTotal());

        TransactionsViewModel transactions = new TransactionsViewModel();
        assertFalse(Answers.event(() -> transactions.loadTransactions(null), transactions.getItemsLiveData()).isEmpty());
    }
}
