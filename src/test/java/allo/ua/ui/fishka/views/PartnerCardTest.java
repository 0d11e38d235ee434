package allo.ua.ui.fishka.views;

import static org.junit.Assert.assertEquals;

import allo.ua.data.api.ApiManager;

import android.app.Application;

import app.auth2.Answers;
import app.prefs.AppPrefs;
import app.viewmodels.FishkaCardViewModel;
import app.viewmodels.RequestViewModel;

import fishka.FishkaCardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** E7: the partner loyalty card in the profile: added with its number and password, then its balance and transactions. */
@RunWith(RobolectricTestRunner.class)
public class PartnerCardTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.init(app);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        AppPrefs.getInstance().clearFishkaData();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void cardAddedWithItsPasswordShowsBalanceAndTransactions() throws InterruptedException {
        String card = "4800000000017";
        FishkaCardViewModel auth = new FishkaCardViewModel();
        assertEquals(card, Answers.after(() -> auth.addCard(card, "card1234", auth), auth.getAddedCard()));

        RequestViewModel cabinet = new RequestViewModel(RuntimeEnvironment.getApplication());
        FishkaCardInfo info = Answers.after(() -> cabinet.fetchWithParams(card, auth), cabinet.getResult());
        assertEquals(84.5, info.getBalance().getAvailable(), 0.001);
        assertEquals("Koval", info.getProfile().getLastName());
        assertEquals(2, Answers.after(() -> cabinet.fetchFiltered(AppPrefs.getInstance().getFishkaToken(), auth), cabinet.getItems()).size());
    }
}
