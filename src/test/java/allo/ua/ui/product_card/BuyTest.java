/*
 * Checks what the product card's buy button does for each kind of product, using the server's
 * catalogue. Each test builds the main activity, opens a card with openCard, clicks
 * visibleBuyButton and waits for the screen or dialog that follows. server.requests() records each
 * call as a "METHOD path" string, and the tests check these for cart adds, waiting-list alerts and
 * requests by email. Tests that need a signed-in user set the AppPrefs user id before the activity
 * is built.
 */
package allo.ua.ui.product_card;

import static allo.ua.ui.product_card.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.widget.button.ButtonRed;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth2.AuthorizationDialog;
import app.buycar.BuyCarDialog;
import app.database.DatabaseManager;
import app.prefs.AppPrefs;
import app.product.related.RelatedProductsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ui.progress.ProgressDialogFragment;

import stubs.server.ShopServer;

/** C5, C8, C9: buying from the card adds the product to the cart and offers its kit or accessories; a product sold on request is asked for after signing in; one out of stock goes on the waiting list. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * One server per test, started in setUp and stopped through the CardScreens helper in
     * tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() throws InterruptedException {
        stopServer(server);
    }

    @Test
    public void buyingOffersTheProductsKit() throws Exception {
        MainActivity main = main();
        // Product 101 is sold in package 1 with case 104: the kit offers the case.
        ProductCardFragment card = openCard(main, 101);
        visibleBuyButton(card).performClick();
        // Waits for both the fragment and its view, since the view is read right after; a fragment
        // that is found may not have made its view yet.
        waitFor(() -> find(main.getSupportFragmentManager(), RelatedProductsFragment.class) != null
                && find(main.getSupportFragmentManager(), RelatedProductsFragment.class).getView() != null);
        // The click both adds the product to the cart and opens the offer screen; this assert
        // covers the add.
        assertTrue(server.requests().contains("POST ws/cart/addProduct"));
        View related = find(main.getSupportFragmentManager(), RelatedProductsFragment.class).getView();
        // The list is filled after the view appears, so its count is waited for; the one item is
        // case 104.
        waitFor(() -> ((RecyclerView) related.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The title text tells the kit form of the related-products screen apart from the
        // accessories form.
        assertEquals(related.getContext().getString(R.string.related_title_kit_description),
                ((TextView) related.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void aProductWithAccessoriesButNoSetOffersItsAccessories() throws Exception {
        MainActivity main = main();
        // Product 102 has case 104 as an accessory and is sold in no package.
        ProductCardFragment card = openCard(main, 102);
        visibleBuyButton(card).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), RelatedProductsFragment.class) != null
                && find(main.getSupportFragmentManager(), RelatedProductsFragment.class).getView() != null);
        View related = find(main.getSupportFragmentManager(), RelatedProductsFragment.class).getView();
        waitFor(() -> ((RecyclerView) related.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // Once the accessories are listed, no progress dialog may be left showing over them.
        assertNull(find(main.getSupportFragmentManager(), ProgressDialogFragment.class));
    }

    @Test
    public void anOutOfStockProductGoesOnTheWaitingList() throws Exception {
        AppPrefs.getInstance().setUserId("1001");
        AppPrefs.getInstance().setUserEmail("olena@mail.example");
        MainActivity main = main();
        // Product 106 is out of stock: its button puts it on the waiting list.
        ProductCardFragment card = openCard(main, 106);
        // The button's view type is checked before the click and waited on after it, so the wait
        // ends only once the card has handled the server's reply.
        assertEquals(0, card.getBinding().buyButtons.getViewType());
        visibleBuyButton(card).performClick();
        waitFor(() -> card.getBinding().buyButtons.getViewType() == 4);
        assertTrue(server.requests().contains("POST ws/product/addAlert"));
        // An out-of-stock product sends only the alert; no cart add may be sent.
        assertFalse(server.requests().contains("POST ws/cart/addProduct"));
        // The waiting list is also kept in the local database, for product 106.
        assertTrue(DatabaseManager.peekInstance().isProductAwaited(106));
    }

    @Test
    public void aGuestSignsInAndThenAsksForAProductSoldByEmail() throws Exception {
        MainActivity main = main();
        // Product 105 is sold on request (email_for_buy in data.json); the guest is asked to sign in first.
        ProductCardFragment card = openCard(main, 105);
        assertEquals(11, card.getBinding().buyButtons.getViewType());
        visibleBuyButton(card).performClick();
        // With no user id stored, the click opens the sign-in dialog, not the request form.
        waitFor(() -> find(main.getSupportFragmentManager(), AuthorizationDialog.class) != null);
        View dialog = find(main.getSupportFragmentManager(), AuthorizationDialog.class).requireView();
        dialog.findViewById(R.id.dynamicPhoneInputLabel2).performClick();
        ((EditText) dialog.findViewById(R.id.inputFieldEmail)).setText("olena@mail.example");
        // The click goes to the inner text view of the ButtonRed binding; the same view is clicked
        // again for the second step.
        View next = ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2;
        next.performClick();
        // The second step's group must be shown before its field is typed into.
        waitFor(() -> dialog.findViewById(R.id.dynamicPhoneInputViewGroupCountPhone2).isShown());
        ((EditText) dialog.findViewById(R.id.dynamicPhoneInputInput)).setText("secret123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one click each half second
        next.performClick();
        // The request form opens in the card's child fragment manager, not the activity's.
        waitFor(() -> find(card.getChildFragmentManager(), BuyCarDialog.class) != null
                && find(card.getChildFragmentManager(), BuyCarDialog.class).getView() != null);
        BuyCarDialog request = find(card.getChildFragmentManager(), BuyCarDialog.class);
        // The click sends the request.
        request.getView().findViewById(R.id.view).performClick();
        // Sent once; the request form gives way to the confirmation.
        waitFor(() -> find(card.getChildFragmentManager(), BuyCarDialog.class) != null
                && find(card.getChildFragmentManager(), BuyCarDialog.class) != request);
        // The request is counted, not just found, so a request sent twice fails the test.
        assertEquals(1, server.requests().stream().filter("POST ws/product/sendBuyEmail"::equals).count());
        // The first form must no longer be added, so the confirmation has replaced it instead of
        // opening on top of it.
        assertFalse(request.isAdded());
    }

    @Test
    public void aCustomerWithNoStoredPhoneAsksForAProductSoldByEmail() throws Exception {
        // Signed in by user id alone, with no phone stored for this user.
        AppPrefs.getInstance().setUserId("1001");
        MainActivity main = main();
        ProductCardFragment card = openCard(main, 105);
        visibleBuyButton(card).performClick();
        waitFor(() -> find(card.getChildFragmentManager(), BuyCarDialog.class) != null
                && find(card.getChildFragmentManager(), BuyCarDialog.class).getView() != null);
        // The form opens with an empty phone field and sends the request.
        find(card.getChildFragmentManager(), BuyCarDialog.class).getView().findViewById(R.id.view).performClick();
        // Only the send is checked here.
        waitFor(() -> server.requests().contains("POST ws/product/sendBuyEmail"));
    }
}
