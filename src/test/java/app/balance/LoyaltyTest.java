package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.UserUtils;

import android.os.Looper;

import app.auth2.Answers;
import app.shop.CityShopState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;
import transactions.history.TransactionsHistoryFragment;

/** E6: the loyalty balance screen of the signed-in customer: the balance and the recent transactions, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void balanceScreenShowsBalanceAndRecentTransactions() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CityShopState.cyratecInfoLiveData.setValue(null);
        TelsaRoFragment balance = TelsaRoFragment.Companion.newInstance();
        assertEquals(250, Answers.after(() -> main.addFragment(balance, true), CityShopState.cyratecInfoLiveData).getBalance().getTotal());

        TransactionsHistoryFragment recent = (TransactionsHistoryFragment) balance.getChildFragmentManager().findFragmentById(R.id.transactionsFragment);
        assertFalse(Answers.first(recent.getViewModel().getItemsLiveData()).isEmpty());
    }
}
