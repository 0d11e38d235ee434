/*
 * Robolectric tests that start MainActivity against a ShopServer created fresh for each test. Each
 * test opens product cards through MainActivity.openProduct and checks two things: what the card's
 * binding shows, and which requests the server logged. The tests poll conditions while driving the
 * main looper, giving background requests time to answer. setUp clears stored preferences before
 * starting the server, and tearDown resets ApiManager before stopping it. Fragments and views are
 * searched depth first, each node before its children.
 */
package allo.ua.ui.product_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.prefs.AppPrefs;
import app.shop.CityShopState;
import app.ui.binding.ProductCardBinding5;

import city.CityPickerFragment;

import java.lang.reflect.Field;
import comparison.ComparisonFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/**
 * C1: the main screen opens a product as lists do (MainActivity.openProduct); the card shows the
 * name, price and gallery of that product from the stand-in server's data, the blocks its data
 * fills, and hides the blocks it has nothing for.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCardTest {
    /**
     * Set in setUp, read through requests() to see which calls the card made, and stopped in
     * tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        // A fresh install: no stored settings (the app's preferences outlive earlier tests of this process).
        AppPrefs.getInstance().clearAll();
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Clears ApiManager's shared state before this test's server stops, so the next test
        // starts from scratch.
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void aProductOpensWithItsNamePriceAndGallery() throws Exception {
        // A fresh process: no city loaded yet (an earlier test's screens may have loaded one and still observe it).
        for (String[] field : new String[][]{{"mData", "NOT_SET"}, {"mVersion", "START_VERSION"}}) {
            // Uses reflection to reset the static selectedShopLiveData. mData gets LiveData's
            // NOT_SET value and mVersion gets START_VERSION, so the LiveData looks as if it was
            // never set. The static values are read with get(null). If either field name is
            // absent, getDeclaredField throws and the test fails.
            Field f = LiveData.class.getDeclaredField(field[0]), start = LiveData.class.getDeclaredField(field[1]);
            f.setAccessible(true);
            start.setAccessible(true);
            f.set(CityShopState.selectedShopLiveData, start.get(null));
        }
        // Uses this class's own idle, which sleeps the whole span at once. Unlike
        // CardScreens.idle, it does not move the looper clock forward by the time waited.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);

        // Product 101 of data.json: "Orbit S10 smartphone 128 GB black", 12999, two gallery images.
        main.openProduct(101, 11, null);
        ProductCardFragment card = null;
        // Polls up to 200 times, 50 ms each, until a card exists and its title is non-empty. Any
        // ProductCardFragment counts, whatever its product. If time runs out, assertNotNull or the
        // title check fails.
        for (int i = 0; i < 200 && (card == null || card.getBinding().titleText.getText().length() == 0); i++) {
            idle(50);
            card = find(main.getSupportFragmentManager());
        }
        assertNotNull("the card is opened", card);
        ProductCardBinding5 b = card.getBinding();
        assertEquals("Orbit S10 smartphone 128 GB black", b.titleText.getText().toString());
        // Keeps digits only, so "12 999 ₴" becomes "12999". startsWith also accepts a trailing
        // fraction: "12 999,00" becomes "1299900".
        String price = b.offerPriceText.getText().toString().replaceAll("\\D", "");
        assertTrue(price, price.startsWith("12999"));
        // The gallery adapter holds one page per image, so two images give a count of 2.
        assertEquals(2, b.imagePager.getAdapter().getCount());
        assertTrue(server.requests().contains("GET ws/catalog/product"));

        // A first start: delivery is the default city's (4, Dnipro, no shop there: courier first), its shipping asked for.
        TextView city = b.delivery.findViewById(R.id.divider);
        // Waits for the city text, accepting either of the two spellings in the list.
        for (int i = 0; i < 200 && !java.util.List.of("Dnipro", "Дніпро").contains(city.getText().toString()); i++) idle(50);
        assertTrue(city.getText().toString(), java.util.List.of("Dnipro", "Дніпро").contains(city.getText().toString()));
        assertTrue(server.requests().contains("GET ws/catalog/getShippingBlockData"));
        assertTrue(b.delivery.isShown() && texts(b.delivery).contains("Courier delivery"));
        // The city row is the change-city tap, a finger's height, and opens the city picker.
        View change = b.delivery.findViewById(R.id.vertical_divider_station_group);
        // Converts 48 dp to pixels with the display density: 48 px at density 1.0, 96 px at 2.0.
        // The check relies on layout having run so that getHeight is set.
        assertTrue(change.getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        change.performClick();
        // Polls up to 100 times for a CityPickerFragment anywhere in the fragment tree, including
        // child managers.
        for (int i = 0; i < 100 && CardScreens.find(main.getSupportFragmentManager(), CityPickerFragment.class) == null; i++) idle(50);
        assertNotNull(CardScreens.find(main.getSupportFragmentManager(), CityPickerFragment.class));
    }

    @Test
    public void aProductTheServerDoesNotKnowSaysSoAndItsCloseLeaves() throws Exception {
        MainActivity main = CardScreens.main();
        main.openProduct(999999, 0, null);
        // Both checks are needed: the latest dialog must be an AlertDialog, and it must already be
        // showing.
        CardScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Product not found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the test passes only once no ProductCardFragment is left in
        // any fragment manager.
        CardScreens.waitFor(() -> find(main.getSupportFragmentManager()) == null);
    }

    @Test
    public void theCardShowsTheBlocksItsDataFills() throws Exception {
        MainActivity main = CardScreens.main();
        // Product 101: category Smartphones, 1000 below its old price, case 104 as an accessory, two reviews and a question.
        ProductCardFragment card = CardScreens.openCard(main, 101);
        ProductCardBinding5 b = card.getBinding();
        // Three items are the two reviews plus the one question. The discount text is waited for
        // as well, since it may appear later than the reviews.
        CardScreens.waitFor(() -> b.reviewsQuestions.getItems().size() == 3 && b.offerDiscountText.getVisibility() == View.VISIBLE);
        assertTrue(texts(b.breadcrumbs).contains("Smartphones"));
        assertEquals("Special price: you save 1000 UAH", b.offerDiscountText.getText().toString());
        // The only accessory is case 104, so the adapter holds one item.
        assertEquals(1, b.accessories.getBinding().recyclerView.getAdapter().getItemCount());
        assertTrue(texts(b.reviewsGallery).contains(main.getString(R.string.reviews_and_questions)));
    }

    @Test
    public void aCardHidesTheBlocksItHasNothingFor() throws Exception {
        MainActivity main = CardScreens.main();
        // Product 105 has no other offers, similar products or accessories.
        ProductCardFragment card = CardScreens.openCard(main, 105);
        // The server logs a request when it arrives, before the app has handled the answer.
        CardScreens.waitFor(() -> server.requests().contains("GET ws/catalog/similarProducts")
                && server.requests().contains("GET ws/product/otherOffers") && server.requests().contains("GET ws/catalog_product/accessories"));
        // This extra idle gives the empty answers time to reach the views before their visibility
        // is checked.
        CardScreens.idle(300);
        assertEquals(View.GONE, card.getBinding().otherOffers.getVisibility());
        assertEquals(View.GONE, card.getBinding().similarProducts.getVisibility());
        assertEquals(View.GONE, card.getBinding().accessories.getVisibility());
    }

    @Test
    public void productsPutInTheComparisonShowThere() throws Exception {
        MainActivity main = CardScreens.main();
        // Smartphones 101 and 102, each put in the comparison with its card's compare button.
        CardScreens.openCard(main, 101);
        // Searches the whole activity, so it reaches the compare button of the card currently
        // shown.
        main.findViewById(R.id.btnComparison).performClick();
        CardScreens.openCard(main, 102);
        main.findViewById(R.id.btnComparison).performClick();
        // The comparison as the account tab opens it.
        main.selectBottomNavigationItem(2);
        CardScreens.idle(300);
        // The tap goes to the first view, in depth-first order, that has a click listener. That
        // may be the item itself.
        firstClickable(main.findViewById(R.id.profile_item_favorite)).performClick();
        // Waits for the second product's name in the comparison, then asserts the first product's
        // name is there too.
        CardScreens.waitFor(() -> {
            ComparisonFragment comparison = CardScreens.find(main.getSupportFragmentManager(), ComparisonFragment.class);
            return comparison != null && comparison.getView() != null
                    && texts(comparison.getView()).contains("Orbit S10 Pro smartphone 256 GB white");
        });
        assertTrue(texts(CardScreens.find(main.getSupportFragmentManager(), ComparisonFragment.class).getView())
                .contains("Orbit S10 smartphone 128 GB black"));
    }

    /**
     * Walks the tree node first, then its children in order. Returns null if no view has a
     * listener.
     */
    private static View firstClickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = firstClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView in the tree in depth-first order, including subclasses
     * such as buttons. Every other view contributes only through its children.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first ProductCardFragment found depth first, whether or not its view or data has
     * loaded.
     */
    private static ProductCardFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ProductCardFragment) return (ProductCardFragment) f;
            ProductCardFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Runs the tasks already queued, sleeps so background threads can post their results, then
     * runs those results.
     */
    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
