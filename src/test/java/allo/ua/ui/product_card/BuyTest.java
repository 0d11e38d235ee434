package allo.ua.ui.product_card;

import static allo.ua.ui.product_card.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import allo.ua.R;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.buycar.BuyCarDialog;
import app.prefs.AppPrefs;
import app.product.related.RelatedProductsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** C5, C9: buying from the card adds the product to the cart and offers the kit it is sold in; a product sold on request is asked for. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void buyingOffersTheProductsKit() throws Exception {
        MainActivity main = main();
        // Product 101 is sold in package 1 with case 104: the kit offers the case.
        ProductCardFragment card = openCard(main, 101);
        visibleBuyButton(card).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), RelatedProductsFragment.class) != null
                && find(main.getSupportFragmentManager(), RelatedProductsFragment.class).getView() != null);
        assertTrue(server.requests().contains("POST ws/cart/addProduct"));
        View related = find(main.getSupportFragmentManager(), RelatedProductsFragment.class).getView();
        waitFor(() -> ((RecyclerView) related.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(related.getContext().getString(R.string.related_title_kit_description),
                ((TextView) related.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void aProductSoldByEmailIsAskedFor() throws Exception {
        // Signed in as customer 1001 of data.json, with the phone that sign-in keeps.
        AppPrefs.getInstance().setUserId("1001");
        AppPrefs.getInstance().setUserPhone("+380501234567");
        MainActivity main = main();
        // Product 105 is sold on request (email_for_buy in data.json).
        ProductCardFragment card = openCard(main, 105);
        assertEquals(11, card.getBinding().buyButtons.getViewType());
        visibleBuyButton(card).performClick();
        waitFor(() -> find(card.getChildFragmentManager(), BuyCarDialog.class) != null
                && find(card.getChildFragmentManager(), BuyCarDialog.class).getView() != null);
        BuyCarDialog request = find(card.getChildFragmentManager(), BuyCarDialog.class);
        request.getView().findViewById(R.id.view).performClick();
        // Sent once; the request form gives way to the confirmation.
        waitFor(() -> find(card.getChildFragmentManager(), BuyCarDialog.class) != null
                && find(card.getChildFragmentManager(), BuyCarDialog.class) != request);
        assertEquals(1, server.requests().stream().filter("POST ws/product/sendBuyEmail"::equals).count());
        assertFalse(request.isAdded());
    }

    private static View visibleBuyButton(ProductCardFragment card) {
        ViewGroup buttons = card.getBinding().buyButtons.findViewById(R.id.llMainView);
        View buy = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).getVisibility() == View.VISIBLE) buy = buttons.getChildAt(i).findViewById(R.id.btnMain);
        }
        return buy;
    }
}
