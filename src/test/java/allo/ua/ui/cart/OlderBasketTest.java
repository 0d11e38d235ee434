/*
 * Robolectric tests of CartFragment over a cart of two lines: a phone at 12999 and a case at 399.
 * setUp resets the cart id, adds both products through ApiManager against the local ShopServer,
 * and only then creates the main activity, so the basket loads with both lines. open() adds the
 * fragment and waits for both lines, sum() reads the total under the list, and line() finds a line
 * by a word in its product name after forcing a layout. The tests change quantities, remove lines
 * and navigate, each time waiting for the total that the server reports.
 */
package allo.ua.ui.cart;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.views.GeneralCheckoutFragment;
import allo.ua.ui.product_card.ProductCardFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ShopServer;

/**
 * The older basket, opened in the main screen as the app opens a screen (nothing in the app opens
 * it), over the stand-in's cart of a phone (12999) and a case (399).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderBasketTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        // Starting from the default id means the first add has no cart yet; the server's answer
        // then sets a new cart id.
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        Screens.onWifi();
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, null).subscribe();
        // The second add waits until the cart id has changed from the default, so both products go
        // into the one cart the server created for the first.
        waitFor(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        ApiManager.getInstance().addProductQuantityToBasket(104, 1, null).subscribe();
        // Both add requests must have reached the server before the activity starts, or the basket
        // could load with one line.
        waitFor(() -> server.requests().stream().filter(r -> r.endsWith("cart/addProduct")).count() == 2);
        main = Screens.main();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void listsTheLinesWithTheSumAndFollowsTheServersAnswers() throws Exception {
        CartFragment basket = open();
        Screens.screen(main, "older-basket");
        // 12999 for the phone plus 399 for the case gives 13398.
        assertEquals("13398 UAH", sum(basket));

        // The case's plus: two cases, the sum as the server counts it.
        line(basket, "case").findViewById(R.id.increment_count_of_product_pressable_area).performClick();
        // The total comes from the server: one phone and two cases give 12999 + 2 × 399 = 13797.
        waitFor(() -> "13797 UAH".equals(sum(basket)));
        assertEquals("2", ((TextView) line(basket, "case").findViewById(R.id.count_products)).getText().toString());

        // The phone removed, then the cases: the empty state.
        line(basket, "smartphone").findViewById(R.id.remove_product_pressable_area).performClick();
        // With the phone gone, the two cases remain: 2 × 399 = 798.
        waitFor(() -> "798 UAH".equals(sum(basket)));
        assertEquals(1, list(basket).getAdapter().getItemCount());
        // Removing the last line switches the screen to its empty state rather than showing an
        // empty list with a total.
        line(basket, "case").findViewById(R.id.remove_product_pressable_area).performClick();
        View empty = basket.requireView().findViewById(R.id.basket_empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The bottom container holding the total and the order button is hidden in the empty
        // state, so sum() returns null from here on.
        assertEquals(View.GONE, basket.requireView().findViewById(R.id.basket_bottom_container).getVisibility());
        assertEquals(main.getString(R.string.basket_empty_header), ((TextView) empty.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aLineOpensItsProductAndTheOrderButtonTheCheckout() throws Exception {
        CartFragment basket = open();
        line(basket, "case").findViewById(R.id.product_pressable_area).performClick();
        waitFor(() -> top(main, ProductCardFragment.class) != null);
        // The product card gets the line's product id under the "product_id" argument key; 104 is
        // the case.
        assertEquals(104, top(main, ProductCardFragment.class).requireArguments().getInt("product_id"));

        main.onBackPressed();
        // After going back, the basket's view is shown again; sum() is non-null only once the
        // bottom container is visible again.
        waitFor(() -> top(main, CartFragment.class) != null && sum(basket) != null);
        basket.requireView().findViewById(R.id.make_order_button).performClick();
        waitFor(() -> top(main, GeneralCheckoutFragment.class) != null);
    }

    private CartFragment open() throws InterruptedException {
        CartFragment basket = CartFragment.newInstance();
        main.addFragment(basket, true);
        // Polls until the view exists and the list holds both lines loaded from the server.
        waitFor(() -> basket.getView() != null && list(basket).getAdapter().getItemCount() == 2);
        return basket;
    }

    private static RecyclerView list(CartFragment basket) {
        return basket.requireView().findViewById(R.id.basket_list);
    }

    /** The sum under the list, when it shows. */
    private static String sum(CartFragment basket) {
        View bottom = basket.getView() == null ? null : basket.getView().findViewById(R.id.basket_bottom_container);
        return bottom == null || bottom.getVisibility() != View.VISIBLE ? null : ((TextView) bottom.findViewById(R.id.new_price)).getText().toString();
    }

    /** The list's line whose product name holds the word. */
    private static View line(CartFragment basket, String word) {
        RecyclerView list = list(basket);
        // Measured 480 px wide and up to 2000 px tall and then laid out, so the list creates child
        // views for its lines; getChildCount counts only laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = find(list.getChildAt(i), v -> v.getId() == R.id.txt_main_product_name);
            // The name is lower-cased before the match, so the word must be given in lower case,
            // as in "case" or "smartphone".
            if (((TextView) name).getText().toString().toLowerCase().contains(word)) return list.getChildAt(i);
        }
        // Throws rather than returning null, so a missing line fails with its word in the message.
        throw new AssertionError("no line of " + word);
    }
}
