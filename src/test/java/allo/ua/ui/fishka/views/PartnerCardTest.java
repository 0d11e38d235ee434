/*
 * Robolectric tests of the partner loyalty card: each test starts a stub server, and afterwards
 * clears the card data kept in AppPrefs, resets the API client and stops the server. Both tests
 * add the card through FishkaCardViewModel.addCard, expecting its added card to come back as the
 * number sent, then open FishkaCabinetFragment for that number in a MainActivity built by
 * Robolectric. One test reads the cabinet's data from the activity-scoped RequestViewModel; the
 * other taps the card button twice and checks the screen tree after each tap.
 */
package allo.ua.ui.fishka.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.auth2.Answers;
import app.prefs.AppPrefs;
import app.viewmodels.FishkaCardViewModel;
import app.viewmodels.RequestViewModel;

import fishka.FishkaCardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** E7: the partner loyalty card in the profile: added with its number and password, then its cabinet with the balance and transactions. */
@RunWith(RobolectricTestRunner.class)
public class PartnerCardTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Clearing the partner card data keeps a card added in one test from carrying into the
        // next.
        AppPrefs.getInstance().clearFishkaData();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void cardAddedWithItsPasswordShowsBalanceAndTransactions() throws InterruptedException {
        String card = "4800000000017";
        FishkaCardViewModel auth = new FishkaCardViewModel();
        assertEquals(card, Answers.after(() -> auth.addCard(card, "card1234", auth), auth.getAddedCard()));

        // The partner card's cabinet, as the sign-in screen opens it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addFragment(FishkaCabinetFragment.newInstanceWithCard(card), true);
        // ViewModelProvider returns the same instance for the same owner and class, so this reads
        // the RequestViewModel the cabinet's code gets from the activity scope.
        RequestViewModel cabinet = new ViewModelProvider(main).get(RequestViewModel.class);
        assertTrue(Answers.until(() -> cabinet.getResult().getValue() != null));
        FishkaCardInfo info = cabinet.getResult().getValue();
        // The delta of 0.001 allows for double rounding in the balance.
        assertEquals(84.5, info.getBalance().getAvailable(), 0.001);
        assertEquals("Olena Koval", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());

        main.findViewById(R.id.btnTransactionsHistory).performClick();
        assertTrue(Answers.until(() -> cabinet.getItems().getValue() != null));
        assertEquals(2, cabinet.getItems().getValue().size());
    }

    @Test
    public void yourCardOpensOnceAtEachTap() throws InterruptedException {
        String card = "4800000000017";
        FishkaCardViewModel auth = new FishkaCardViewModel();
        assertEquals(card, Answers.after(() -> auth.addCard(card, "card1234", auth), auth.getAddedCard()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addFragment(FishkaCabinetFragment.newInstanceWithCard(card), true);
        // Two rounds: the second tap happens after going back, so it checks that reopening does
        // not stack another card screen.
        for (int tap = 0; tap < 2; tap++) {
            assertTrue(Answers.until(() -> main.getTopFragment() instanceof FishkaCabinetFragment));
            // Barcode requests are counted before the tap, so the wait below needs a new one for
            // this tap.
            long asked = server.requests().stream().filter("POST ws/fishka/getFishkaBarCodeNumber"::equals).count();
            main.findViewById(R.id.btnYourCard).performClick();
            assertTrue(Answers.until(() -> main.getTopFragment() instanceof FishkaYourFragment
                    && server.requests().stream().filter("POST ws/fishka/getFishkaBarCodeNumber"::equals).count() > asked));
            // The extra idle lets any second opening settle before exactly one FishkaYourFragment
            // is required across the whole fragment tree.
            Screens.idle(500);
            assertEquals(1, cards(main.getSupportFragmentManager()));
            // Back returns to the cabinet, which the next round waits for at its start.
            main.onBackPressed();
        }
    }

    /** The card screens open among the manager's fragments and theirs. */
    private static int cards(FragmentManager manager) {
        int n = 0;
        // The count recurses into each fragment's child manager; a single FishkaYourFragment at
        // the top with no nested ones gives 1.
        for (Fragment f : manager.getFragments()) n += (f instanceof FishkaYourFragment ? 1 : 0) + cards(f.getChildFragmentManager());
        return n;
    }
}
