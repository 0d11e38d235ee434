package allo.ua.ui.product_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.prefs.AppPrefs;
import app.shop.CityShopState;
import app.ui.binding.ProductCardBinding5;

import java.lang.reflect.Field;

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
        // A fresh install: no stored settings (the app's preferences outlive earlier tests of this process).
        AppPrefs.getInstance().clearAll();
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void aProductOpensWithItsNamePriceAndGallery() throws Exception {
        // A fresh process: no city loaded yet (an earlier test's screens may have loaded one and still observe it).
        for (String[] field : new String[][]{{"mData", "NOT_SET"}, {"mVersion", "START_VERSION"}}) {
            Field f = LiveData.class.getDeclaredField(field[0]), start = LiveData.class.getDeclaredField(field[1]);
            f.setAccessible(true);
            start.setAccessible(true);
            f.set(CityShopState.selectedShopLiveData, start.get(null));
        }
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

        // A first start: delivery is the default city's (4, Dnipro), its shipping asked for.
        TextView city = b.delivery.findViewById(R.id.divider);
        for (int i = 0; i < 200 && !java.util.List.of("Dnipro", "Дніпро").contains(city.getText().toString()); i++) idle(50);
        assertTrue(city.getText().toString(), java.util.List.of("Dnipro", "Дніпро").contains(city.getText().toString()));
        assertTrue(server.requests().contains("GET ws/catalog/getShippingBlockData"));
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
