package allo.ua.ui.product_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.ProductCardBinding5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/**
 * C1: the main screen opens a product as lists do (MainActivity.openProduct); the card shows the
 * name, price and gallery of that product from the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCardTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void aProductOpensWithItsNamePriceAndGallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);

        // Product 101 of data.json: "Orbit S10 smartphone 128 GB black", 12999, two gallery images.
        main.openProduct(101, 11, null);
        ProductCardFragment card = null;
        for (int i = 0; i < 200 && (card == null || card.getBinding().titleText.getText().length() == 0); i++) {
            idle(50);
            card = find(main.getSupportFragmentManager());
        }
        assertNotNull("the card is opened", card);
        ProductCardBinding5 b = card.getBinding();
        assertEquals("Orbit S10 smartphone 128 GB black", b.titleText.getText().toString());
        String price = b.offerPriceText.getText().toString().replaceAll("\\D", "");
        assertTrue(price, price.startsWith("12999"));
        assertEquals(2, b.imagePager.getAdapter().getCount());
        assertTrue(server.requests().contains("GET ws/catalog/product"));
    }

    private static ProductCardFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ProductCardFragment) return (ProductCardFragment) f;
            ProductCardFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
